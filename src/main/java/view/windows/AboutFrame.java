package view.windows;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Read-only style info window; it builds and shows itself in the constructor, so constructing it
 * is enough to display it.
 */
public class AboutFrame extends JFrame{

	private JTextArea text;

	/**
	 * Create the frame.
	 */
	public AboutFrame()
	{		
		// set up frame
		this.setLocation(300, 300);
		this.setSize(300,200);
		// Closing this window disposes only this frame; the rest of the application keeps running.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setTitle("About");
		
		// layout panels
		add(layoutPanels(),BorderLayout.CENTER);

		// display frame
		this.setVisible(true);

	}
	
	public JScrollPane layoutPanels()
	{
		// set up text area, add string, wrap if necessary
				text = new JTextArea(50,50);
				// Word-boundary wrapping only takes effect because line wrap is also switched on
				// below.
				text.setWrapStyleWord(true);
				text.setLineWrap(true);
				// string
				String t = "Matching Algorithm Interface\n" +
						"University of Glasgow Dept. of Computing Science\n" +
						"MSci Information Technology Project 2010\n" +
						"Jordan Smith";
				text.setText(t);
				// add scroll pane to main panel
				// set preferred size to 50 x 100
				JScrollPane jp = new JScrollPane(text);
				// The frame's BorderLayout CENTER stretches the pane to fill the frame, so this
				// small preferred size does not shrink it.
				jp.setPreferredSize(new Dimension(50,100));
				return jp;
	}
}
