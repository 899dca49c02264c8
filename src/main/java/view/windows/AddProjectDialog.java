/*
 * Collects the fields for a new project and checks them when Save is pressed. The constructor
 * reads the existing Projects to propose the next ID and the Supervisors to fill a choice list.
 * The two radio buttons switch the form between picking an existing supervisor and entering a new
 * one with its own capacity, rebuilding the grid each time through refreshPanel. A valid save
 * fills the details array, sets the changes flag and disposes, so a caller reads getChanges first
 * and then getDetails; Cancel disposes with the flag still false.
 */
package view.windows;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import model.Project;
import model.Projects;
import model.Supervisor;
import model.Supervisors;

// dialog to add a project to instance
public class AddProjectDialog extends JDialog implements ActionListener{
	
	
	private int projID;
	private Supervisors superList;
	private JButton saveButton;
	private JButton cancelButton;
	private JTextField nameText, superNameText, projectIDText;
	private JRadioButton newSupeButton, oldSupeButton;
	private JComboBox capCombo, superCombo, superCapCombo;
	/**
	 * Result of a save: index 0 project ID, 1 name, 2 capacity, 3 supervisor name, 4 supervisor
	 * capacity; slot 4 is written only in new-supervisor mode, so with an existing supervisor it
	 * keeps whatever it held before.
	 */
	private String [] details;
	/**
	 * Set only after a save passes every check; stays false on Cancel or when the window is
	 * closed.
	 */
	private boolean changes;
	private JPanel panel;
	private JLabel idLabel, nameLabel, capLabel, newSupeButtonLabel, oldSupeButtonLabel, superComboLabel;
	private Projects projectList;
	
	public AddProjectDialog(Supervisors supervisors, Projects projects)
	{

		this.superList = supervisors;
		this.projectList = projects;
		setLocation(500,300);
		setTitle("Add a project");
		this.setSize(300, 250);
		this.details = new String[5];
		changes = false;
		layoutTop();
		layoutButtons();		
		

	}
	
	private void layoutTop()
	{
		panel = new JPanel();
		panel.setSize(100,100);
		// Eight rows of two cells: the first layout fills six rows, and refreshPanel later fills
		// seven.
		panel.setLayout(new GridLayout(8, 2));
		
		idLabel = new JLabel("  ID:");
		// Proposes one above the last ID reported by Projects, e.g. 12 gives 13; the user may edit
		// it, and save rejects non-numbers and IDs already in use.
		projectIDText = new JTextField(((projectList.getLastID()+1) + ""));
		
		
		nameLabel = new JLabel("  Project name:");
		nameText = new JTextField();
		
		capLabel = new JLabel("  Capacity:");
		capCombo = new JComboBox();
		// Capacities offered run from 0 to 30 inclusive.
		for(int i=0;i<31;i++)
		{
			capCombo.addItem(i);
		}
		
		newSupeButtonLabel = new JLabel("  New supervisor");
		oldSupeButtonLabel = new JLabel("  Existing supervisor");
		newSupeButton = new JRadioButton();
		newSupeButton.addActionListener(this);
		oldSupeButton = new JRadioButton();
		oldSupeButton.addActionListener(this);
		oldSupeButton.setSelected(true);
		// Grouping makes the two radio buttons mutually exclusive, so oldSupeButton.isSelected
		// alone decides the mode.
		ButtonGroup superButtons = new ButtonGroup();

		superButtons.add(newSupeButton);
		superButtons.add(oldSupeButton);
		superComboLabel = new JLabel("  Supervisor:");
		// add supervisors to a combo box
		superCombo = new JComboBox();

		for(Supervisor s:superList.getSuperList())
		{
			// Supervisors with ID 0 are left out of the choices.
			if(s.getID()!=0)
				superCombo.addItem(s.getName());
		}
		
		panel.add(idLabel);
		panel.add(projectIDText);
		panel.add(nameLabel);
		panel.add(nameText);
		panel.add(capLabel);
		panel.add(capCombo);
		panel.add(oldSupeButtonLabel);
		panel.add(oldSupeButton);
		panel.add(newSupeButtonLabel);
		panel.add(newSupeButton);
		panel.add(superComboLabel);
		panel.add(superCombo);
		
		add(panel,BorderLayout.CENTER);
	}
	
	/**
	 * Rebuilds the grid from scratch because the last rows depend on the chosen mode; revalidate
	 * makes Swing lay out the new children.
	 */
	public void refreshPanel()
	{
		panel.removeAll();
		panel.add(idLabel);
		panel.add(projectIDText);
		panel.add(nameLabel);
		panel.add(nameText);
		panel.add(capLabel);
		panel.add(capCombo);
		panel.add(oldSupeButtonLabel);
		panel.add(oldSupeButton);
		panel.add(newSupeButtonLabel);
		panel.add(newSupeButton);
		
		addSuperButtons();
		
		panel.revalidate();
	}
	
	private void addSuperButtons()
	{
		if(oldSupeButton.isSelected())
		{
			panel.add(superComboLabel);
			// A fresh combo replaces the old one, so an earlier pick is lost and the list reflects
			// the supervisors at the moment of the switch.
			superCombo = new JComboBox();

			for(Supervisor s:superList.getSuperList())
			{
				if(s.getID()!=0)
					superCombo.addItem(s.getName());
			}
			panel.add(superCombo);
			// Two blank labels fill the row that new-supervisor mode uses for its capacity,
			// keeping the grid the same size in both modes.
			panel.add(new JLabel(" "));
			panel.add(new JLabel(" "));
		}		
		else
		{
			panel.add(superComboLabel);
			// Created only here, so superNameText exists only once the new-supervisor button has
			// been chosen; save reads it only in that mode.
			superNameText = new JTextField();
			panel.add(superNameText);
			JLabel superCapLabel = new JLabel("  Supervisor Capacity");
			panel.add(superCapLabel);
			superCapCombo = new JComboBox();
			for(int i=0;i<31;i++)
			{
				superCapCombo.addItem(i);
			}
			panel.add(superCapCombo);
		}
	}
	
	
	private void layoutButtons()
	{
		saveButton = new JButton ("Save");
		saveButton.addActionListener(this);
		cancelButton = new JButton ("Cancel");
		cancelButton.addActionListener(this);
		
		JPanel butPanel = new JPanel();
		butPanel.add(saveButton);
		butPanel.add(cancelButton);
		add(butPanel,BorderLayout.SOUTH);
	}
	
	public boolean getChanges()
	{
		return this.changes;
	}
	
	public String [] getDetails()
	{
		return this.details;
	}
	

	public void actionPerformed(ActionEvent ae) throws NumberFormatException
	{
		if(ae.getSource()==cancelButton)
		{
			dispose();
		}
		else if(ae.getSource()==saveButton)
		{
			// if project number not integer or already exists then show message
			int pId = 0;
			// test if numerical project number
			try
			{
				// Any text that is not a plain integer, e.g. "12a", makes parseInt fail; the
				// message is shown and the dialog stays open.
				pId = Integer.parseInt(projectIDText.getText());
				}
			catch(NumberFormatException e)
			{
				JOptionPane.showMessageDialog(null,"Project number not valid");
				return;				
			}
			
			// test if already exists
			for(Project p: projectList.getJobs())
			{
				// A match against any existing project ID stops the save, keeping project IDs
				// unique.
				if (pId == p.getID())
				{
					JOptionPane.showMessageDialog(null, "Project number already in use.\n" +
							"Please change the project number");
					return;
				}
			}
			
			
			details[0] = pId + "";
			details[1] = nameText.getText();			
			// The combo holds Integers, so concatenation turns the choice into text such as "5".
			details[2] = capCombo.getSelectedItem()+"";
			if(oldSupeButton.isSelected())
			{
				details[3] = superCombo.getSelectedItem()+"";
			
				// check not blank
				for(int i=0;i<4;i++)
				{
					if(details[i].equals(""))
					{
						JOptionPane.showMessageDialog(null, "Please complete all fields");
						return;
					}
				} 
			}
			else
			{
				details[3] = superNameText.getText();
				details[4] = superCapCombo.getSelectedItem()+"";
			
				// check not blank
				for(int i=0;i<details.length;i++)
				{
					if(details[i].equals(""))
					{
						JOptionPane.showMessageDialog(null, "Please complete all fields");
						return;
					}
				}
			}
			changes = true;
			dispose();
		}				
		else if(ae.getSource()==newSupeButton || ae.getSource()==oldSupeButton)
		{
				// Either radio button rebuilds the form for the newly selected mode.
				refreshPanel();
		}
	}
		
	
}
