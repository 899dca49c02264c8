package view.GUI;

import javax.swing.JPanel;

/**
 * Panel whose children are placed by setBounds. It keeps whether a dragged project button is over
 * it.
 */
@SuppressWarnings("serial")
public class Panel extends JPanel {

	private boolean entered = false;

	public Panel() {
		super(null);
	}

	public void setEntered(boolean b) {
		entered = b;
	}

	public boolean getEntered() {
		return entered;
	}
}
