/*
 * Entry point that creates the GUI window and shows it.
 */
package view.GUI;

public class Main {

	public static void main(String[] args) {
		GUI newGui = new GUI();

		newGui.setVisible(true);

	}

}
