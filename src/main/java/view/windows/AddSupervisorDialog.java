/*
 * Gathers a name and capacity for a new supervisor in a small dialog laid out with absolute pixel
 * positions. Save starts disabled and is enabled by any caret event in the name area or by picking
 * a capacity; pressing it sets the shared changesMade flag and closes the dialog when the name is
 * not empty. Exit asks for confirmation once the flag is set. A caller then reads changesMade()
 * and getDetails(), which derives the new supervisor's ID from the current supervisor count.
 */
package view.windows;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import model.Supervisors;

public class AddSupervisorDialog extends JDialog implements ActionListener{
	
	private JPanel panel;
	private JLabel titleLabel, capLabel;
	private JTextArea titleText;
	private int fieldHeight = 20;
	private int fieldWidth = 300;
	private int marginX = 25;
	private int marginY = 15;
	private int frameWidth;
	public  JButton saveButton;
	public  JButton exitButton;
	private JComboBox capCombo;
	/**
	 * Static, so the flag is shared by every instance; the constructor resets it so each dialog
	 * starts with no changes.
	 */
	private static boolean changesMade = false;
	private DefaultListModel listModel;
	private Supervisors superList;

	
	public AddSupervisorDialog(Supervisors supervisors)
	{
		this.superList = supervisors;
		setLocation(500,300);
		setTitle("Add a supervisor");
		this.setSize(300, 250);
		changesMade = false;
		// set up frame
		frameWidth = 400;
		setLocation(500,300);
		setTitle("Add a supervisor");
		layoutTopPanel();	
		layoutButtons();
		// This later size replaces the earlier 300 by 250: 400 wide and 10 * 20 + 30 = 230 high.
		setSize(frameWidth,10*fieldHeight+30);					
		
	}
	
	
	private void layoutTopPanel()
	{
		panel = new JPanel();
		// With no layout manager, every component needs the explicit bounds set below.
		panel.setLayout(null);
		
		titleLabel = new JLabel("Name: ");
		titleText = new JTextArea();
		titleText.setFont(new Font("Courier",Font.PLAIN, 12));
		titleText.addCaretListener( new CaretHandler() );
		
		capLabel = new JLabel("Capacity: ");
		capCombo = new JComboBox();
		for(int i=0;i<11;i++)
		{
			capCombo.addItem(i+"");
		}
		// The listener is attached after the items are added, so filling the combo does not enable
		// Save.
		capCombo.addActionListener(this);
			
		marginY += 0;
		titleLabel.setBounds(marginX,marginY,fieldWidth,fieldHeight);
		panel.add(titleLabel);
		titleText.setBounds(marginX+40,marginY,fieldWidth,fieldHeight);
		panel.add(titleText);
		
		// Moves the next row down one field height, from y 15 to 35.
		marginY += fieldHeight;	
		capLabel.setBounds(marginX,marginY,fieldWidth,fieldHeight);
		panel.add(capLabel);
		capCombo.setBounds(marginX+60,marginY,fieldWidth-100,fieldHeight);
		panel.add(capCombo);
		
		
		add(panel,BorderLayout.CENTER);
	}
	
	
	// add a button to save new details
	public void layoutButtons()
	{
		saveButton = new JButton("Save");
		saveButton.addActionListener(this);
		saveButton.setEnabled(false);
		exitButton = new JButton("Exit");
		exitButton.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(saveButton);
		buttonPanel.add(exitButton);
		add(buttonPanel,BorderLayout.SOUTH);
	}
	
	// action events for buttons & combo boxes
	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource()==exitButton)
		{
			int answer = 0;
			if (changesMade)
			{
				// Only Yes closes the dialog; No and Cancel both leave it open.
				answer = JOptionPane.showConfirmDialog(null, "Exit without saving?");
				if(answer==JOptionPane.YES_OPTION){
					dispose();
				}
				else if(answer==JOptionPane.CANCEL_OPTION)
				{
					return;
				}
			}
			else
			{
				changesMade = false;
				dispose();
			}
		}
		else if(ae.getSource()==saveButton)
		{
			// The flag is set before validation, so a rejected save still makes Exit ask for
			// confirmation.
			changesMade = true;
			if((titleText.getText()==null) || titleText.getText().equals("") || (capCombo.getSelectedItem()==null))
			{
				JOptionPane.showMessageDialog(null,"Please complete all fields");				
			}
			else
			{
				dispose();
			}
			
		}
		else if(ae.getSource()==capCombo)
		{
			saveButton.setEnabled(true);
		}
	}
	
	// return details - String [] = {id, name, capacity}
	public String [] getDetails()
	{
		String [] details = new String[4];
		// The new ID is one more than the current count, e.g. three supervisors give ID 4; slot 3
		// of the array is left null.
		details[0] = (superList.getCount()+1)+"";
		details[1] = titleText.getText();
		details[2] = capCombo.getSelectedItem()+"";
		
		return details;
	}
	
	
	public boolean changesMade()
	{
		return changesMade;
	}
	
	public DefaultListModel getList()
	{
		return listModel;
	}

	class CaretHandler implements CaretListener
	{
	 public void caretUpdate(CaretEvent e)
	 {
		// Any caret move, including a click without typing, enables Save and marks the dialog as
		// changed.
		saveButton.setEnabled(true);
		// set flags
		changesMade = true;
	 }
	} 
	
}
