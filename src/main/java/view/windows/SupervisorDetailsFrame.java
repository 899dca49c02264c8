/*
 * Shows one supervisor's name, capacity, number of assignees and, for each proposed project, the
 * real applicants assigned to it, and lets the user edit, save or delete that supervisor. The
 * constructor snapshots the original name and capacity, getDetails formats data from the
 * Supervisor and the project-to-students map, then layoutTopPanel and layoutButtons place the
 * components. Saving writes the name and capacity back into the Supervisor, and deleting marks it
 * by setting its capacity to -1. Once the dialog closes, changesMade and getChanges compare the
 * current widget values against the snapshot to report what changed.
 */
package view.windows;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import model.Project;
import model.Student;
import model.Supervisor;

public class SupervisorDetailsFrame extends JDialog implements ActionListener {

    private JPanel panel;
    private JLabel nameLabel, capacityLabel, noOfAssigneesLabel;
    private JLabel proposedLabel;

    /**
     * Filled by getDetails; supName and capacity are also what the Cancel button restores the
     * widgets to.
     */
    private String supName, assignees, proposedProjects;
    private int capacity, numberAssigned;

    private int fieldHeight = 20, fieldWidth = 300;
    /**
     * marginY is a running vertical cursor that layoutTopPanel advances row by row, so afterwards
     * it holds the y just below the last row rather than its starting 10.
     */
    private int marginX = 20, marginY = 10;

    /**
     * supLength is a rough pixel width of the name at 7.5 per character, compared against the
     * frame width to decide whether the name needs two lines.
     */
    private int minFrameWidth = 450, frameWidthPadding = 100, supLength;
    private int frameWidth, frameHeight;

    private Supervisor supervisor;
    private HashMap<Project, ArrayList<Student>> assignedStuList;
    private ArrayList<Project> proposedList;

    JButton saveButton, editButton, deleteButton, cancelButton;
    JComboBox capacityBox;
    JTextArea nameText, assigneeLabel;
    JScrollPane scroll;
    /**
     * Set by a save or a confirmed delete, so changesMade() reports true even when the fields
     * still match the originals, as when a supervisor is deleted without edits.
     */
    boolean changesMade;

    private int maxLengthAssignee;
    /**
     * Taken in the constructor before any edit, so later comparisons see the values the dialog
     * opened with.
     */
    private String originalName;
    private int originalCap;

    public SupervisorDetailsFrame(Supervisor s, HashMap<Project, ArrayList<Student>> as) {
        supervisor = s;
        originalName = s.getName();
        originalCap = s.getCapacity();
        assignedStuList = as;

        assignees = "";

        // Must run before the layout methods, because it fills assignees, proposedList,
        // frameHeight and supLength, which they read.
        getDetails();
        frameWidth = minFrameWidth;
        setSize(frameWidth, frameHeight);
        setTitle("Supervisor Details");
        layoutTopPanel();
        layoutButtons();
        setLocation(500, 300);
    }

    //method to retrieve/format data from Hashmap
    private void getDetails() {
        this.supName = supervisor.getName();
        this.numberAssigned = supervisor.getNumAssigned();
        this.proposedProjects = "";
        this.proposedList = supervisor.getSupervisorProposalProjects();//get project supervisor proposed
        // For example, 4 proposed projects give a height of 200 + 4 * 15 = 260 pixels.
        this.frameHeight = 200 + proposedList.size() * 15;//frame size depends on no. of proposed projects
        for (Project p : proposedList) {
            this.proposedProjects += p.getID() + " ";
        }
        this.maxLengthAssignee = 0;

        for (Project p : proposedList) {
            // Each project becomes one line such as "Project 5:  Alice    Bob    ". A project with
            // no entry in the map still gets a line holding only its ID, so the text always has
            // one line per proposed project.
            this.assignees += "Project " + p.getID() + ":  ";//get project id
            ArrayList<Student> as = assignedStuList.get(p); //get assigned students for this project
            if (as != null) { //check null when project has not applicants
                int length = as.size();
                if (maxLengthAssignee < length) {
                    maxLengthAssignee = length;
                }
                for (Student s : as) {
                    // Students that are not real applicants stay in the list's size but are left
                    // out of the text.
                    if (s.isRealApplicant()) {
                        this.assignees += String.format("%s    ", s.getDisplayName());
                    }
                }
                this.assignees += String.format("\n");//place each project on a new line
            } else {
                this.assignees += String.format("\n");
            }
            maxLengthAssignee = 6;//relate to length of assignees added
        }

        this.capacity = supervisor.getCapacity();
        supLength = (int) (supName.length() * 7.5);//used to determine whether two lines are required for supervisor name text area
    }

    //setup top part of dialog
    private void layoutTopPanel() {
        //create all components
        this.panel = new JPanel();
        this.panel.setLayout(null);

        this.nameLabel = new JLabel("Name: ");
        this.nameText = new JTextArea();
        this.nameText.setFont(new Font("Courier", Font.PLAIN, 12));
        this.nameText.setEditable(false);
        this.assigneeLabel = new JTextArea(assignees);
        this.assigneeLabel.setEditable(false);
        Color gray = new Color(238, 238, 238);
        this.assigneeLabel.setBackground(gray);

        this.capacityLabel = new JLabel("Capacity: ");

        this.capacityBox = new JComboBox();

        // Items are added as 0 to 1000 in order, so an item's index equals its value; the rest of
        // the class reads getSelectedIndex() as the capacity for this reason.
        for (int i = 0; i <= 1000; i++) {
            this.capacityBox.addItem(i);
        }
        if (this.capacity != 0) {
            capacityBox.setSelectedIndex(capacity);
        } else {
            capacityBox.setSelectedItem(0);
        }
        capacityBox.setEnabled(false);

        this.noOfAssigneesLabel = new JLabel("No. of Assignees: " + this.numberAssigned);
        this.proposedLabel = new JLabel("Proposed projects: ");
        //add all components
        this.marginY += 0;
        this.nameLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
        this.panel.add(nameLabel);

        // True when supLength exceeds 350, which means a name of 47 or more characters (47 * 7.5 =
        // 352.5, truncated to 352). The text area then gets double height with word wrapping, and
        // marginY moves down an extra row so the capacity row does not overlap it. Its width is
        // 450 - 100 - 100 = 250 either way.
        if (supLength + frameWidthPadding > minFrameWidth) {
            this.nameText.setBounds(marginX + 40, marginY, minFrameWidth - frameWidthPadding - 100, fieldHeight * 2);
            this.nameText.setLineWrap(true);
            this.nameText.setWrapStyleWord(true);
            marginY += fieldHeight;
        } else {
            this.nameText.setBounds(marginX + 40, marginY, minFrameWidth - frameWidthPadding - 100, fieldHeight);
        }
        this.nameText.setText(supName);
        this.panel.add(nameText);

        this.marginY += fieldHeight;
        this.capacityLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
        this.panel.add(capacityLabel);

        this.capacityBox.setBounds(marginX + 60, marginY, fieldWidth - 100, fieldHeight);
        this.panel.add(capacityBox);
        this.marginY += fieldHeight;
        this.noOfAssigneesLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
        this.panel.add(noOfAssigneesLabel);
        this.marginY += fieldHeight;
        this.proposedLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
        this.panel.add(proposedLabel);
        this.marginY += fieldHeight;
        // Height is 20 pixels per proposed project, matching the one-line-per-project text; width
        // grows by 20 for each unit of maxLengthAssignee.
        this.assigneeLabel.setBounds(marginX, marginY, 300 + (maxLengthAssignee * 20), fieldHeight * proposedList.size());
        this.panel.add(assigneeLabel);

        this.add(this.panel, BorderLayout.CENTER);
    }

    //setup JButtons on buttonPanel
    public void layoutButtons() {
        this.editButton = new JButton("Edit details");
        this.editButton.addActionListener(this);

        this.saveButton = new JButton("Save Changes");
        this.saveButton.setEnabled(false);
        this.saveButton.addActionListener(this);

        this.deleteButton = new JButton("Delete");
        this.deleteButton.addActionListener(this);

        this.cancelButton = new JButton("Cancel");
        this.cancelButton.addActionListener(this);

        //add all buttons to button panel then add to frame
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(this.editButton);
        buttonPanel.add(this.saveButton);
        buttonPanel.add(this.deleteButton);
        buttonPanel.add(this.cancelButton);
        this.add(buttonPanel, BorderLayout.SOUTH);
    }

    public boolean changesMade() {
        // Because the combo index equals the capacity, this returns false only when the name text,
        // the capacity and the flag are all unchanged.
        if (this.originalName.equals(this.nameText.getText())
                && this.originalCap == this.capacityBox.getSelectedIndex()
                && changesMade == false)
            return false;
        else
            return true;
    }

    public String getChanges() {
        String changes = "";
        if (!this.originalName.equals(this.nameText.getText())) {
            changes += "\nSupervisor " + this.originalName + " changed to " + this.nameText.getText();
        }
        if (this.originalCap != this.capacityBox.getSelectedIndex()) {
            // Uses the Supervisor's current name, which after a save is already the edited one.
            changes += "\nSupervisor " + this.supervisor.getName() + " capacity changed from " + this.originalCap + " to " + this.capacityBox.getSelectedIndex();
        }
        // -1 is the deletion mark set by the Delete button. Project IDs are joined with commas and
        // no trailing separator, so projects 3 and 7 give "3, 7".
        if (this.supervisor.getCapacity() == -1) {
            String proj = "";
            ArrayList<Project> projs = this.supervisor.getSupervisorProposalProjects();
            for (int i = 0; i < projs.size(); i++) {
                if (i != this.supervisor.getSupervisorProposalProjects().size() - 1) {
                    proj += projs.get(i).getID() + ", ";
                } else {
                    proj += projs.get(i).getID();
                }
            }
            changes += "\nSupervisor " + this.supervisor.getName() + " deleted.  Projects offered" +
                    " also deleted: " + proj;
        }
        return changes;
    }

    public int getMarginX() {
        return this.marginX;
    }

    /**
     * Only meaningful after layoutTopPanel, because that method moves this cursor down as it
     * places rows.
     */
    public int getMarginY() {
        return this.marginY;
    }

    public Supervisor getSupervisor() {
        return this.supervisor;
    }

    public void actionPerformed(ActionEvent ae) {
        // Edit only unlocks the name and capacity; nothing is written to the Supervisor until
        // Save.
        if (ae.getSource() == this.editButton) {
            this.capacityBox.setEnabled(true);
            this.saveButton.setEnabled(true);
            this.nameText.setEditable(true);

        } else if (ae.getSource() == this.saveButton) {
            this.capacityBox.setEnabled(false);
            this.nameText.setEditable(false);
            // Copies the edited values into the shared Supervisor object, sets the flag so the
            // change is reported, and closes the dialog.
            this.getSupervisor().setName(this.nameText.getText());
            this.getSupervisor().setCapacity(capacityBox.getSelectedIndex());
            this.saveButton.setEnabled(false);
            this.changesMade = true;

            this.dispose();
        } else if (ae.getSource() == this.deleteButton) {
            // Yes marks the deletion and closes the dialog. No, or closing the prompt, closes the
            // dialog with no change. Cancel returns and leaves the dialog open.
            int ans = JOptionPane.showConfirmDialog(null, "Delete Supervisor and all proposed projects?");
            if (ans == JOptionPane.YES_OPTION) {
                this.changesMade = true;
                // a capacity of -1 marks the supervisor as deleted
                this.supervisor.setCapacity(-1);
            } else if (ans == JOptionPane.CANCEL_OPTION) {
                return;
            }
            this.dispose();
        } else if (ae.getSource() == this.cancelButton) {
            // Restores the widgets to the values loaded in getDetails, so that after an unsaved
            // edit changesMade() compares equal again unless the flag was set earlier.
            capacityBox.setSelectedItem(capacity);
            this.nameText.setText(supName);
            this.dispose();
        }
    }
}
