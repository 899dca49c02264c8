package view.windows;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import model.Project;
import model.Projects;
import model.Student;

import valrovan.PrefListEntry;

/**
 * Dialog for one student's name, assigned project and preference list. List edits live in
 * listModel, exposed by getList; only the name is written to the student here.
 */
public class StudentDetailsFrame extends JDialog implements ActionListener
{
	private JPanel panel;
	private JPanel listPanel;
	private JLabel idLabel;
	private JLabel titleLabel;
	private JLabel assignedLabel;
	private JLabel supervisorLabel;
	private JLabel capacityLabel;
	private JLabel prefListLabel;
	private JLabel rankLabel;
	private JTextField titleText;
	private String frameName;
	private String superName;
	private String stuName;
	private String prefList;
	private int projNumber;
	private int stuNumber;
	private int assignedRank;
	private int superID;
	private int fieldHeight = 20; // Height for all fields
	private int fieldWidth = 300; // Width for all fields
	private int marginX = 25; // Window padding on X-axis
	private int marginY = 15; // Window padding on Y-axis
	private int minFrameWidth = 400; // Minimum width for the frame
	private int frameWidthPadding = 100; // Padding added to the name field width
	private int stuNameLength;
	private int frameWidth;
	private Project project; // Project that student is currently assigned to
	private Student student; // Student object
	public JButton saveButton;
	public JButton exitButton;
	private JComboBox assignedCombo;
	/**
	 * Static, so every open dialog shares one flag; the constructor resets it and it stays true
	 * once set until the user answers No or closes the prompt.
	 */
	private static boolean changesMade = false;
	private int changedProj; // New project that student has been assigned to
	private JComboBox rankCombo = new JComboBox();
	private JList list; // Draggable list of projects used for preference list
	private DefaultListModel listModel;
	private JButton addProjButton;
	private JButton delProjButton;
	private Projects pl; // Project list
	private JComboBox addProjCombo; // Lists all project in system
	private JComboBox addRankCombo;
	private JComboBox delProjCombo; // Lists projects in preference list
	private JComboBox delRankCombo;
	private int rankY;
	private int rankComboY;
	private int smallFieldWidth;
	private int delRankY;
	private int assignY;
	private int prefListLength;
	private String stuDisplayName;

	private boolean nameChanged;
	private boolean listChanged;

	// Window for student details:
	public StudentDetailsFrame(Student s, Projects ps)
	{
		pl = ps;
		project = s.getAssignedProject(); // Get assigned project
		student = s;
		stuDisplayName = student.getDisplayName();
		frameName = "Student Details"; // Title for window
		changesMade = false;
		prefListLength = student.getPrefListLength();
		getDetails(); // Get student details

		// Set to minimum width if too narrow
		if (stuNameLength + frameWidthPadding < minFrameWidth)
		{
			frameWidth = minFrameWidth;
			stuNameLength = minFrameWidth - frameWidthPadding;
		}
		else
		{
			frameWidth = stuNameLength + frameWidthPadding;
		}
		setLocation(500, 300); // Locate on first load
		setTitle(frameName); // Set title for this frame
		layoutTopPanel(); // Create student details fields
		layoutButtons(); // Create Save and Exit buttons
		// 10*20+150 = 350 px high.
		setSize(frameWidth, 10 * fieldHeight + 150); // Set frame size
	}

	private void getDetails() // Get details for student
	{
		stuNumber = student.getID();
		stuName = student.getName(); // Student name
		prefList = "";
		if (project != null)
		{
			projNumber = project.getID();
			superName = project.getSupervisor().getName();
			assignedRank = student.getAssignedRank();
		}
		else
		{
			projNumber = 0;
			superName = "";
			assignedRank = 0;
		}
		// Approximates 7.5 px per character; a 20-character name gives 150 px.
		stuNameLength = (int) (stuName.length() * 7.5);

	}

	private void layoutTopPanel() // Set details panel
	{
		panel = new JPanel();
		// With a null layout every component needs explicit bounds; marginY acts as a running row
		// cursor advanced by fieldHeight. Because it is a field, layout must run only once.
		panel.setLayout(null);
		titleLabel = new JLabel("Name: ");
		titleText = new JTextField(stuName);
		titleText.setFont(new Font("Courier", Font.PLAIN, 12));
		titleText.addCaretListener(new CaretHandler());
		assignedLabel = new JLabel("Assigned project: ");
		assignedLabel.setForeground(Color.blue);
		assignedCombo = new JComboBox();
		for (PrefListEntry pe : student.getPrefList())
		{
			assignedCombo.addItem("" + pe.getPost().getID());
		}
		assignedCombo.addItem("Unassigned");
		if (project != null)
		{
			assignedCombo.setSelectedItem("" + project.getID());
		}
		else
		{
			assignedCombo.setSelectedItem("Unassigned");
		}
		// The listener is attached after the initial selection, because setSelectedItem fires an
		// action event that would otherwise enable Save at once.
		assignedCombo.addActionListener(this);
		supervisorLabel = new JLabel("Supervisor: " + superName);
		if (prefListLength > 0)
		{
			prefListLabel = new JLabel("Pref List: (Drag and drop project IDs to rerank)");
		}
		else
		{
			prefListLabel = new JLabel("Pref List: (Use Add Project button to add to pref list)");
		}
		prefListLabel.setForeground(Color.red);
		marginY += 0;
		titleLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(titleLabel);
		titleText.setBounds(marginX + 40, marginY, stuNameLength, fieldHeight);
		panel.add(titleText);
		idLabel = new JLabel("Assigned Rank: " + student.getAssignedRank());
		marginY += fieldHeight;
		idLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(idLabel);
		marginY += fieldHeight;
		assignedLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(assignedLabel);
		// Saved Y positions let updateComboBoxes place rebuilt components in the same rows.
		assignY = marginY;
		assignedCombo.setBounds(marginX + 100, assignY, fieldWidth - 100, fieldHeight);
		panel.add(assignedCombo);
		marginY += fieldHeight;
		supervisorLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(supervisorLabel);
		marginY += fieldHeight;
		prefListLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(prefListLabel);
		marginY += fieldHeight;
		rankY = marginY; // Save Y position

		JLabel s = new JLabel("Rank:");

		s.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(s);

		if (student.getPrefListLength() > 0)
		{
			for (int i = 0; i < student.getPrefListLength(); i++)// each
																// preference
																// list item
			{
				rankLabel = new JLabel("" + (i + 1));
				// Ranks sit 35 px apart from marginX+65, e.g. rank 3 at 25+70+65 = 160.
				rankLabel.setBounds(marginX + (i * 35) + 65, marginY, 10, fieldHeight);
				panel.add(rankLabel);
			}
		}
		else
		{
			rankLabel = new JLabel(" ");
			panel.add(rankLabel);
		}

		marginY += fieldHeight;
		JLabel pId = new JLabel("Project:");
		pId.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(pId);

		listPanel = layoutList();
		listPanel.setBounds(marginX + 60, marginY, fieldWidth, fieldHeight);
		panel.add(listPanel);

		marginY += fieldHeight * 2;

		// 300/3 = 100 px, so the three columns span the full field width.
		smallFieldWidth = fieldWidth / 3; // 1/3 width of larger fields
		JLabel addLabel = new JLabel("Project ID:");
		addLabel.setBounds(marginX + smallFieldWidth, marginY, smallFieldWidth, fieldHeight);
		panel.add(addLabel);

		JLabel addRankLabel = new JLabel("Rank:");
		addRankLabel.setBounds(marginX + 2 * smallFieldWidth, marginY, smallFieldWidth, fieldHeight);
		panel.add(addRankLabel);

		marginY += fieldHeight;

		addProjButton = new JButton("Add project");
		addProjButton.addActionListener(this);
		addProjButton.setBounds(marginX, marginY, smallFieldWidth, fieldHeight);
		panel.add(addProjButton);

		setAddProjectComboBoxes();

		addProjCombo.setBounds(marginX + smallFieldWidth, marginY, smallFieldWidth, fieldHeight);
		panel.add(addProjCombo);

		rankComboY = marginY; // Save Y position

		addRankCombo.setBounds(marginX + 2 * smallFieldWidth, marginY, smallFieldWidth, fieldHeight);
		panel.add(addRankCombo);

		marginY += fieldHeight;

		delProjButton = new JButton("Delete project");
		delProjButton.addActionListener(this);
		delProjButton.setBounds(marginX, marginY, smallFieldWidth, fieldHeight);
		panel.add(delProjButton);

		setDelProjectComboBox();
		delRankY = marginY; // Save Y position

		delProjCombo.setBounds(marginX + smallFieldWidth, delRankY, smallFieldWidth, fieldHeight);
		panel.add(delProjCombo);

		this.add(panel, BorderLayout.CENTER);

	}

	public void setDelProjectComboBox()
	{
		delProjCombo = new JComboBox();
		for (int i = 0; i < listModel.getSize(); i++)// each preference list item
		{
			delProjCombo.addItem(listModel.getElementAt(i) + "");
		}
	}

	public void setAddProjectComboBoxes()
	{
		addProjCombo = new JComboBox();
		for (Project p : pl.getJobs())// each project
		{
			addProjCombo.addItem("" + p.getID());
		}

		addRankCombo = new JComboBox();
		for (int i = 1; i <= student.getPrefListLength() + 1; i++)// each prefence
																// list item
		{
			addRankCombo.addItem("" + i);
		}
	}

	public JPanel layoutList()
	{
		listModel = new DefaultListModel();
		for (PrefListEntry pe : student.getPrefList())
		{
			// IDs are padded so entries line up in the fixed-width font: 7 becomes " 7\t  ", 42
			// becomes "42\t  ", and others get one trailing space after the tab. Any comparison
			// with a plain ID must trim first.
			if (pe.getPost().getID() > 9 && pe.getPost().getID() < 100)// two
																		// digit
																		// projects
			{
				prefList = "" + pe.getPost().getID() + "\t  ";
			}
			else if (pe.getPost().getID() > 0 && pe.getPost().getID() < 10) // single
																			// digit
																			// projects
			{
				prefList = " " + pe.getPost().getID() + "\t  ";
			}
			else
			{
				prefList = "" + pe.getPost().getID() + "\t ";
			}
			listModel.addElement(prefList);

		}
		// The listener is added after the model is filled, so the initial entries do not enable
		// Save or mark the student changed; later adds, removes and drag reorders do.
		listModel.addListDataListener(new ListDataHandler());

		list = new JList(listModel);
		list.setFont(new Font("Courier", Font.BOLD, 14));
		// Horizontal wrap with a visible row count of -1 fills each row with as many entries as
		// fit. Insert drop mode places a dropped entry between others, which is how reranking
		// works.
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		list.setDragEnabled(true);
		list.setTransferHandler(new ListTransferHandler());
		list.setDropMode(DropMode.INSERT);
		list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		list.setVisibleRowCount(-1);

		JPanel panel2 = new JPanel(new BorderLayout());
		panel2.add(list, BorderLayout.CENTER);
		return panel2;

	}

	public void layoutButtons() // Create save and exit buttons
	{
		saveButton = new JButton("Save Changes");
		saveButton.addActionListener(this);
		// Disabled until a caret move, a combo selection or a list change enables it. A caret move
		// alone, without typing, is enough.
		saveButton.setEnabled(false);
		exitButton = new JButton("Exit");
		exitButton.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(saveButton);
		buttonPanel.add(exitButton);
		this.add(buttonPanel, BorderLayout.SOUTH);
	}

	public int getMarginX()
	{
		return marginX;
	}

	public int getMarginY()
	{
		return marginY;
	}

	@Override
	public void actionPerformed(ActionEvent ae) // Handle button and combo box
												// events
	{
		// Reset on every event; it only changes if Save parses a selected project ID.
		changedProj = -12;
		if (ae.getSource() == exitButton) // Exit button clicked
		{
			processExit();
		}
		else if (ae.getSource() == saveButton) // Save button clicked
		{
			// Set before validation, so a rejected blank-name save still counts as a change.
			changesMade = true;
			if (titleText.getText().equals("")) // Make sure name is not blank
			{
				JOptionPane.showMessageDialog(null, "Please ensure name is not blank");
			}
			else
			{
				if (assignedCombo.getSelectedItem() != null)
					if (!assignedCombo.getSelectedItem().equals("Unassigned"))
					{
						// Trimmed because, once the combo has been rebuilt from the model, its
						// items carry the list padding.
						changedProj = Integer.parseInt(((String) assignedCombo.getSelectedItem()).trim());
					}
				student.setName(titleText.getText());
				dispose();
			}
		}
		else if (ae.getSource() == addProjButton) // Add project to pref list
													// Button
		{
			processAddProject();
		}
		else if (ae.getSource() == delProjButton) // Delete project from pref
													// list button
		{
			// Null when the preference list is empty, so Delete then does nothing.
			if (delProjCombo.getSelectedItem() != null)
			{
				processDelProject();
			}

		}
		else if (ae.getSource() == assignedCombo)
		{
			saveButton.setEnabled(true);
		}
	}

	class CaretHandler implements CaretListener
	{
		@Override
		public void caretUpdate(CaretEvent ce)
		{
			saveButton.setEnabled(true);
		}
	}

	public void processExit()
	{
		int answer = JOptionPane.YES_OPTION;
		if (anyChanges()) // Check if any changes made
		{
			answer = JOptionPane.showConfirmDialog(null, "Save changes?");
		}
		// Starts at Yes, so with no changes the exit follows the save path. A closed prompt gives
		// CLOSED_OPTION.
		if (answer == JOptionPane.YES_OPTION) // Yes to save
		{
			if (titleText.getText().equals("")) // Make sure name is not blank
			{
				JOptionPane.showMessageDialog(null, "Please ensure name is not blank");
			}
			else
			{
				if (assignedCombo.getSelectedItem() != null)
					if (!assignedCombo.getSelectedItem().equals("Unassigned"))
					{
						changedProj = Integer.parseInt(((String) assignedCombo.getSelectedItem()).trim());
					}
				student.setName(titleText.getText());
				dispose();
			}

		}
		else if (answer == JOptionPane.NO_OPTION) // No to save
		{
			// No discards: both the shared flag and the student's changed flag are cleared.
			changesMade = false;
			student.setChanged(false);
			dispose();
		}
		else if (answer == JOptionPane.CANCEL_OPTION) // Cancel: keep the dialog open
		{
		}
		else
		{
			changesMade = false;
			dispose();
		}
	}

	public boolean anyChanges() // Check for all possible changes in student
								// details
	{
		nameChanged = !student.getName().equals(titleText.getText());

		boolean assignProjChanged = false;

		// Compares the stored project's ID with the selected combo string; when the student has no
		// project, only a real selection counts as a change.
		if (student.getAssignedProject() == null && (assignedCombo.getSelectedItem().equals("Unassigned")
				|| assignedCombo.getSelectedItem().equals(null)))
		{
			assignProjChanged = false;
		}
		else if (student.getAssignedProject() == null && assignedCombo.getSelectedItem() != null
				|| !("" + student.getAssignedProject().getID()).equals((String) assignedCombo.getSelectedItem()))
		{
			assignProjChanged = true;
		}

		listChanged = false;
		// Only catches a reorder of a non-empty list whose size is unchanged; additions and
		// deletions are detected instead through changesMade, which both of them set.
		if (!student.getPrefList().isEmpty())
		{
			if (student.getPrefList().size() == listModel.getSize())
			{
				for (int i = 0; i < listModel.getSize(); i++)
				{
					String listProj = (String) listModel.get(i);
					String prefProj = ("" + student.getPrefList().get(i).getPost().getID());
					if (!listProj.trim().equals(prefProj))
					{
						listChanged = true;
						break;
					}
				}
			}
		}

		// Folds the computed differences into the shared flag, so it stays true afterwards.
		if (nameChanged || assignProjChanged || listChanged || changesMade)
		{
			changesMade = true;
			return true;
		}
		else
		{
			return false;
		}
	}

	private void processAddProject()
	{
		changesMade = true;
		String addP = (String) addProjCombo.getSelectedItem();
		// The rank combo always holds 1 to size+1, so this parse cannot fail; a rank past the end
		// appends.
		int addR = Integer.parseInt((String) addRankCombo.getSelectedItem());
		boolean contains = false;

		for (int i = 0; i < listModel.getSize(); i++)// each prefence list item
		{
			String l = (String) listModel.get(i);
			l = l.trim();
			// A project already in the list is ignored, and the rank is not changed.
			if (l.equals(addP.trim())) // If already in list
			{
				contains = true;
				break;
			}
		}
		int addPInt = Integer.parseInt(addP);

		if (!contains) // If not already in list
		{
			if (addPInt > 9 && addPInt < 100) // two digit projects
			{
				addP = "" + addPInt + "\t  ";
			}
			else if (addPInt > 0 && addPInt < 10)// single digit projects
			{
				addP = " " + addPInt + "\t  ";
			}
			else
			{
				addP = "" + addPInt + "\t ";
			}
			prefListLength++;
			if (addR <= listModel.getSize())// Add to correct position in pref
											// list
			{
				listModel.add(addR - 1, addP);
			}
			else // Add to end of preference list if too large
			{
				listModel.addElement(addP);
			}
		}
		else return;

		list.revalidate();
		list.repaint();
		updateComboBoxes();
	}

	private void processDelProject()
	{
		changesMade = true;
		String delP = (String) delProjCombo.getSelectedItem();
		// Removal matches the exact padded string, which works because the delete combo items are
		// copied from the model's own strings.
		listModel.removeElement(delP);
		prefListLength--;
		updateComboBoxes();

	}

	private void updateComboBoxes()
	{
		// Combos are replaced rather than cleared, so each new one must be sized at its saved Y
		// and added again.
		panel.remove(addRankCombo); // Update add rank combo box
		addRankCombo = new JComboBox(); // Clear all items
		for (int i = 1; i <= listModel.getSize() + 1; i++)// each preference
															// location
		{
			addRankCombo.addItem("" + (i));

		}
		// Defaults to the last position, so Add appends unless another rank is picked.
		addRankCombo.setSelectedIndex(addRankCombo.getItemCount() - 1); // Select
																		// last
																		// rank
		panel.add(addRankCombo);
		addRankCombo.setBounds(marginX + 2 * smallFieldWidth, rankComboY, smallFieldWidth, fieldHeight);

		// Update rank segment: every rank label right of "Rank:" goes, then the list's ranks
		for (Component c : panel.getComponents())
			if (c instanceof JLabel && c.getY() == rankY && c.getX() > marginX)
				panel.remove(c);
		rankLabel = new JLabel(" ");
		for (int i = 0; i < listModel.getSize(); i++)// each entry on pref list
		{
			rankLabel = new JLabel("" + (i + 1)); // Generate label for rank
			rankLabel.setBounds(marginX + (35 * i) + 65, rankY, 10, fieldHeight); // Place
																					// on
																					// panel
			panel.add(rankLabel);
		}
		panel.add(rankLabel);

		panel.remove(delProjCombo);// Update delete combo box
		delProjCombo = new JComboBox(); // Clear all items
		for (int i = 0; i < listModel.getSize(); i++)// each preference list item
		{
			delProjCombo.addItem(listModel.getElementAt(i) + "");
		}
		delProjCombo.setBounds(marginX + smallFieldWidth, delRankY, smallFieldWidth, fieldHeight);
		panel.add(delProjCombo);

		panel.remove(assignedCombo);// Update assigned project combo box
		assignedCombo = new JComboBox(); // Clear all items
		for (int i = 0; i < listModel.getSize(); i++)// each preference list item
		{
			assignedCombo.addItem(listModel.get(i));
		}
		assignedCombo.addItem("Unassigned");
		if (project != null)
		{
			// Items are the list's padded strings; "Unassigned" stays if the entry was deleted.
			assignedCombo.setSelectedItem("Unassigned");
			for (int i = 0; i < listModel.getSize(); i++)
				if (((String) listModel.get(i)).trim().equals("" + project.getID()))
					assignedCombo.setSelectedIndex(i);
		}
		else
		{
			assignedCombo.setSelectedItem("Unassigned");
		}
		assignedCombo.setBounds(marginX + 100, assignY, fieldWidth - 100, fieldHeight);
		panel.add(assignedCombo);

		panel.repaint();
		panel.revalidate();

	}

	class ListDataHandler implements ListDataListener
	{

		@Override
		public void contentsChanged(ListDataEvent le) // Enable save button if
														// contents changes
		{
			saveButton.setEnabled(true);
			student.setChanged(true);
		}

		@Override
		public void intervalAdded(ListDataEvent arg0)
		{
			saveButton.setEnabled(true);
			student.setChanged(true);

		}

		@Override
		public void intervalRemoved(ListDataEvent arg0)
		{
			saveButton.setEnabled(true);
			student.setChanged(true);

		}

	}

	public Student getStudent()
	{
		return student;
	}

	public int getChangedProject()
	{
		return changedProj;
	}

	public Project getProject() // Project the student was assigned to
	{
		return project;
	}

	public boolean changesMade()
	{
		return changesMade;
	}

	public DefaultListModel getList()
	{
		return listModel;
	}

	/**
	 * -1 here means unassigned or nothing selected.
	 */
	public String getMatchingChanges()
	{
		String text = "";
		if (assignedCombo.getSelectedItem() != null)
		{
			if (!assignedCombo.getSelectedItem().equals("Unassigned"))
			{
				changedProj = Integer.parseInt(((String) assignedCombo.getSelectedItem()).trim());
			}
			else changedProj = -1;
		}
		else changedProj = -1;
		// Also refreshes listChanged, so this must run before getInstanceChanges for the list
		// message to be current.
		if (anyChanges()) // If changes have been made
		{
			if (assignedCombo.getSelectedItem() != null)
			{
				if (assignedCombo.getSelectedItem().equals("Unassigned") && project != null) // unassigning
																								// of
																								// project
				{
					text = "\n" + "Student " + stuDisplayName + " is now unassigned from project " + project.getID();
				}
				else if (project == null) // Assigning an unmatched student
				{
					if (changedProj != -1) // Ensure student has been assigned to
											// a new project
					{
						text = "\n" + "*Unmatched student " + stuDisplayName + " now assigned to project "
								+ changedProj + "*";
					}
					else
					{
						text = "";
					}
				}
				else if (project != null && project.getID() != changedProj) // Reassigning
																			// to
																			// another
																			// project
				{
					text = "\n" + "Student " + stuDisplayName + " is now assigned to project " + changedProj
							+ " from " + project.getID();
				}
			}

		}
		return text;
	}

	public String getInstanceChanges()
	{
		String text = "";
		// Compares against the name read at construction rather than the student's current name,
		// so a rename still shows after Save has already called setName.
		if (!stuName.equals(titleText.getText())) // Name changed
		{
			text += "\n" + "Student " + stuDisplayName + " name changed to " + titleText.getText();
		}
		if (listChanged)
		{
			text += "\n" + "Student " + stuDisplayName + " preference list has been changed";
		}
		return text;
	}
}
