/*
 * Builds a Swing legend: a bordered panel holding a student key and a project-and-supervisor key,
 * each made of labelled buttons whose background and border colors come from DndComponent
 * constants. The constructor lays everything out once, and getKeyPanel hands the finished
 * container to callers.
 */
package view.GUI;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import view.buttons.DndComponent;

public class KeyPanel {

	private JPanel keyPanel;

	/**
	 * Layout runs here, so getKeyPanel returns a built panel as soon as the object exists.
	 */
	public KeyPanel() {
		layoutPanels();
	}

	/**
	 * Each call creates a fresh keyPanel, replacing the one that getKeyPanel returned earlier.
	 */
	public void layoutPanels() {

		// Initialize panel container
		keyPanel = new JPanel();

		keyPanel.setBorder(new EtchedBorder());

		/**
		 *  Panel for buttons to display paradigms in project box
		 */
		/*** Assignment panel for projects and supervisors ***/
		JPanel assignmentKeyPanel = new JPanel();
		assignmentKeyPanel.setBorder(new TitledBorder(new EtchedBorder(), "Project and Supervisor Key"));

		Dimension buttonSize = new Dimension();
		buttonSize.height = 30;
		buttonSize.width = 100;

		// Width scales with the label: 5 characters times 14 gives 70 pixels.
		JButton but = new JButton("Empty");
		but.setBackground(DndComponent.DEFAULT_BLUE);
		Dimension emptyButtonSize = new Dimension();
		emptyButtonSize.height = 30;
		emptyButtonSize.width = but.getText().length()*14;
		//Set size of empty button
		but.setPreferredSize(emptyButtonSize);
		but.setBorder(new LineBorder(Color.GRAY, 1));


		JButton but2 = new JButton("Non-empty");
		but2.setPreferredSize(buttonSize);
		but2.setBackground(DndComponent.ASSIGNED_COLOR);
		but2.setBorder(new LineBorder(Color.GRAY, 1));


		// Shares the Non-empty background; only the 3-pixel warning border sets it apart.
		JButton but3 = new JButton("At capacity");
		but3.setBackground(DndComponent.ASSIGNED_COLOR);
		but3.setBorder(new LineBorder(DndComponent.WARNING_COLOR, 3));
		//Set size on demand
		Dimension capacityButtonSize = new Dimension();
		capacityButtonSize.height = 30;
		// 11 characters times 7 gives 77 pixels.
		capacityButtonSize.width = but3.getText().length()*7;
		but3.setPreferredSize(capacityButtonSize);

		JButton but4 = new JButton("Over Capacity");
		but4.setBackground(DndComponent.WARNING_COLOR);
		//Set size on demand
		Dimension overButtonSize = new Dimension();
		overButtonSize.height = 30;
		// 13 characters times 9 gives 117 pixels.
		overButtonSize.width = but4.getText().length()*9;
		but4.setPreferredSize(overButtonSize);
		but4.setBorder(new LineBorder(Color.GRAY,1));

		// Stops the focus rectangle from being drawn around each label.
		but.setFocusPainted(false);
		but2.setFocusPainted(false);
		but3.setFocusPainted(false);
		but4.setFocusPainted(false);

		assignmentKeyPanel.add(but);
		assignmentKeyPanel.add(but2);
		assignmentKeyPanel.add(but3);
		assignmentKeyPanel.add(but4);

		/*** Assignment panel for students ***/
		//Set size of button
		buttonSize.width = 100;

		JPanel studentKeyPanel = new JPanel();
		studentKeyPanel.setBorder(new TitledBorder(new EtchedBorder(), "Student Key"));

		JButton but5 = new JButton("Unmatched");
		but5.setBackground(DndComponent.WARNING_COLOR);
		but5.setPreferredSize(buttonSize);

		JButton but6 = new JButton("Matched");
		but6.setBackground(Color.gray);
		//Set size on demand
		Dimension matchedButtonSize = new Dimension();
		matchedButtonSize.height = 30;
		// Width is taken from but4's label, so 13 characters times 7 gives 91 pixels.
		matchedButtonSize.width = but4.getText().length()*7;
		but6.setPreferredSize(matchedButtonSize);

		// Matched is added first, so it sits left of Unmatched under the panel's default flow
		// layout.
		studentKeyPanel.add(but6);
		studentKeyPanel.add(but5);

		but5.setBorder(new LineBorder(Color.GRAY,1));
		but6.setBorder(new LineBorder(Color.GRAY,1));

		but5.setFocusPainted(false);
		but6.setFocusPainted(false);
		// Add panels to main container

		keyPanel.add(studentKeyPanel);
		// The student key is added before the project key, so it appears first.
		keyPanel.add(assignmentKeyPanel);

	}

	public JPanel getKeyPanel() {
		return keyPanel;
	}

}
