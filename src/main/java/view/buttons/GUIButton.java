package view.buttons;

import javax.swing.JButton;

/**
 * Button that holds references to a student, a project and a supervisor.
 *
 */
public class GUIButton extends JButton {
    private int student = 0;
    private int project = 0;
    private int supervisor;
    JButton thisButton;

    /**
     * Only stores the three int references. thisButton is a separate JButton created here, not
     * this component itself.
     */
    public GUIButton(int sRef, int pRef, int supRef) {
        student = sRef;
        project = pRef;
        supervisor = supRef;
        thisButton = new JButton();
    }

    public int getStud() {
        return student;
    }

    public int getProj() {
        return project;
    }

    public int getSupervisor() {
        return supervisor;
    }
}
