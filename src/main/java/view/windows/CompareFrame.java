/*
 * Shows the statistics of two chosen matchings side by side. Both combo boxes list the tab names
 * of the matchings whose name is not empty, and Compare maps each selected combo position back
 * into the matchings list and writes that matching's tab name and stats into its own text area.
 */
package view.windows;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import valrovan.Matching;

public class CompareFrame extends JFrame implements ActionListener{

	/**
	 * Held as passed in by the caller; combo positions index into this list after the offset
	 * applied in processCompare.
	 */
	private ArrayList<Matching> matchings;
	private JButton compareButton;
	private JTextArea area1, area2;
	private JComboBox match1Combo, match2Combo;
	
	public CompareFrame(ArrayList<Matching> m)
	{
		setSize(800 ,300);
		setLocation(500,300);
		setTitle("Compare Matchings");
		this.matchings = m;
		setBoxes();
		setLayout();
	}
	
	// sets up the drop down combo boxes from the matching
	private void setBoxes()
	{
		match1Combo = new JComboBox();
		match2Combo = new JComboBox();
		for(Matching m:matchings)
		{
			if(!m.getName().equals(""))
			{
				match1Combo.addItem(m.getTabName());
				match2Combo.addItem(m.getTabName());
			}
		}
	}
	
	private void setLayout()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// combo boxes
		JPanel comboPanel = new JPanel();
		comboPanel.setLayout(new GridLayout(1,3));
		comboPanel.add(match1Combo);
		comboPanel.add(match2Combo);
		
		compareButton = new JButton("Compare");
		compareButton.addActionListener(this);
		comboPanel.add(compareButton);
		panel.add(comboPanel,BorderLayout.SOUTH);
		add(panel,BorderLayout.SOUTH);
		
		// add text areas
		JPanel panel2 = new JPanel();
		panel2.setLayout(new GridLayout(1,2));
		area1 = new JTextArea(10,20);
		area1.setEditable(false);
		panel2.add(area1);
		area2 = new JTextArea(10,20);
		area2.setEditable(false);
		panel2.add(area2);	
		
		add(panel2,BorderLayout.CENTER);
	}
	
	private void processCompare()
	{
		String line = "************************";
		// need to get the correct matching - combo index is offset by 1 from the list index
		int index1 = match1Combo.getSelectedIndex()+1;
		int index2 = match2Combo.getSelectedIndex()+1;
		
		// For example, picking the first entry (combo index 0) reads matchings.get(1), and the
		// second reads matchings.get(2).
		Matching m = matchings.get(index1);
		Matching m2= matchings.get(index2);
		
		// Each area gets a blank line, the tab name, a separator row of asterisks, then the stats
		// text.
		area1.setText("\n" + m.getTabName() + "\n\n" + line + "\n" + m.getStats());
		area2.setText("\n" + m2.getTabName() + "\n\n" + line + "\n" + m2.getStats());
		
	}
	
	

	public void actionPerformed(ActionEvent ae) {
		// Compare does nothing until both combos have a selection, which can only happen when at
		// least one matching was listed.
		if((ae.getSource()==compareButton) 
				&& (match1Combo.getSelectedItem()!=null) 
				&& (match2Combo.getSelectedItem()!=null))
		{
			processCompare();	
		}
		
	}
	
	
	
	
	
}
