/*
 * Opens a window showing a fixed help text about the matching interface in a scrolling,
 * word-wrapped text area. The constructor sizes and places the frame, adds the scroll pane built
 * by layoutPanels to the centre and makes it visible, so creating an instance is enough to display
 * it.
 */
package view.windows;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class HelpFrame extends JFrame{

	/**
	 * Assigned only in layoutPanels, which sets the help text on it once.
	 */
	private JTextArea text;

	/**
	 * Create the frame
	 */
	public HelpFrame()
	{		
		// set up frame
		this.setLocation(10, 10);
		// A large 800 by 1000 frame placed near the top-left corner leaves room for the long help
		// text.
		this.setSize(800,1000);
		// Closing disposes only this window, so the rest of the program keeps running.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setTitle("Help");
		
		// layout panels
		add(layoutPanels(),BorderLayout.CENTER);

		// display frame
		this.setVisible(true);

	}
	
	/**
	 * Each call creates a new text area, stores it in the field and returns a new pane around it;
	 * the constructor adds the one it gets to the frame.
	 */
	public JScrollPane layoutPanels()
	{
		// set up text area, add string, wrap if necessary
				text = new JTextArea(50,50);
				// Breaks wrapped lines at word boundaries so words are not split across lines.
				text.setWrapStyleWord(true);
				// Without line wrapping, long paragraphs would stay on one line and need
				// horizontal scrolling.
				text.setLineWrap(true);
				// string
				String t = "Help Document\n\n" +
							"Overview\n\n" +
							"This Matching Interface is a system to display matchings and allow local changes to be made to" +
							"these matchings.  It requires an instance file to be loaded in and then matching algorithms can be " +
							"run or a previous matching can be loaded in and this will be displayed graphically.  " +
							"Changes can also be made the instance before or after a matching has been obtained.\n\n" +
							"Getting started\n\n" +
							"Once launched the GUI will be blank.  An instance file will need to be loaded in.  Once the instance " +
							"file has been read in the GUI will display the instance on the main panel.  An overview of the projects " +
							"and supervisors and a list of projects and supervisors will be displayed on the right-side panel.  " +
							"The left-side panel will show the changes made to the instance and the matching.\n\n" +
							"***Menu Options***\n\n" +
							"1.File\n" +
							"\t1.1 Load in instance:  Allows you to navigate to the appropriate file and load it in." +
							"The GUI takes in an instance file or instance and matching file.\n" +
							"\t1.2 Save\n" +
							"\t    1.2.1 Save Instance:  Saves the current instance\n" +
							"\t    1.2.2 Save Current tab: Saves just the details of the current tab.\n" +
							"\t    1.2.3 Save All: Saves the instance plus all other tabs\n\n" +
							"\t1.3 Exit: Exits the program without saving\n\n" +
							"2.Edit\n" +
							"\t2.1 Make new instance tab: Creates a new 'blank' instance tab where there are no allocations\n" +
							"\t2.2 Delete selected tab: Deletes the currently selected tab\n" +
							"\t2.3 Undo last matching change: Undoes the last change that was made the matching (and not any instance changes)\n\n" +
							"3.Matching\n" +
							"\t3.1 Load in matching: Loads in a matching file\n" +
							"\t3.2 Run Algorithm \n" +
							"\t    3.2.1 All Matchings: Runs all the matchings and creates tabs to display the matchings\n" +
							"\t    3.2.2 Greedy Max matching: Runs just the greedy maximum matching and displays this\n" +
							"\t    3.2.3 Generous Max matching: Runs just the generous maximum matching and displays this\n" +
							"\t    3.2.4 Mincost Max matching: Runs just the mincost maximum matching and displays this\n" +
							"\t    3.2.5 Greedy Generous matching: Runs just the greedy generous maximum matching" +
							"and displays this\n" +
							"\t    3.2.6 Greedy Max matching: Runs just the greedy maximum matching and displays this " +
							"\n\t    3.2.7 Naive greedy matching: Runs just the naive greedy matching and displays this\n\n" +
							"4.Help\n" +
							"\t4.1 Help: Displays this document\n" +
							"\t4.2 About: Displays details about this program\n\n" +
							"***How to use***\n\n" +
							"1.Instance changes\n" +
							"1.1 Student changes: can be made via the pop up window displayed when a student button" +
							" is pressed.  Alternatively the following operations can be performed using the drag and drop feature:\n" +
							"  Re-ranking a student's preference list\n" +
							"  Adding/deleting projects from a student's perference list\n" +
							"  Deleting a student (can only be done through drag and drop)\n\n" +
							"1.2 Project changes: can be made via the pop up window displayed when a project button is" +
							"pressed.\n\n" +
							"1.3 Supervisor changes: can be made via the pop up window displayed when a supervisor button is" +
							"pressed.\n\n" +
							"2.Matching changes\n" +
							"The following tasks can be performed through the drag and drop feature\n" +
							"Allocating a student to a project\n" +
							"De-allocating a student from a project\n\n" +
							"3.Pre-allocation\n" +
							"Pre-allocations are performed by:\n" +
							"Creating a new instance tab\n" +
							"Allocating the required students to the projects\n" +
							"Run desired matching and when asked select 'Yes' for pre-allocation"
							;
				// The help string uses \n for line breaks and \t to indent menu sub-items;
				// adjacent literals are joined with no added space, so each literal must carry its
				// own spacing.
				text.setText(t);
				// add scroll pane to main panel
				// set preferred size to 50 x 100
				JScrollPane jp = new JScrollPane(text);
				// Because the pane sits in the BorderLayout centre, it is stretched to fill the
				// frame, so this small preferred size does not limit what is shown.
				jp.setPreferredSize(new Dimension(50,100));
				return jp;
	}
}
