package view.buttons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import model.Project;
import model.Student;

/**
 * These are buttons that are alloted in the preference list.  They are draggable objects but should only ever 
 * contain one student.
 *
 */
public class PrefListButton extends Button {
    private Project project;
    private Color originalLine;

    /**
     *  Creates a button that will go in the preference list
     *
     */
    public PrefListButton(Point p, int s, int h, Student st, Project proj) {
        super(p, s, h, st);
        // This must be set before setToolTipText below, because getLabel reads the project. A null
        // project makes getLabel throw.
        project = proj;

        // like most other form of buttons, starting color is Light Gray
        setFillColor(Color.LIGHT_GRAY);
        setToolTipText(getLabel());
    }

    /**
     * Indicate whether the button has been changed or not and draw
     */
    public void fillShape(Graphics2D g2) {
        g2.setColor(getFillColor());
        g2.fill(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS() * 3, getS()));

        // Two checks here: has a border been set, or has the student been changed
        if (getLine() != null) {
            g2.setColor(getLine());
            g2.setStroke(new BasicStroke(3));
        }
        // student changed and no project: thick black border
        else if (getStudent() != null && getStudent().getChanged() && getProject() == null) {
            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(3));
        } else {
            // Plain black keeps whatever stroke the graphics context already has.
            g2.setColor(Color.BLACK);
        }
        g2.draw(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS() * 3, getS()));
        // The colour is reset after the border so the label is always black, even over a
        // warning-coloured border.
        g2.setColor(Color.BLACK);
        g2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        g2.drawString(getLabel(), (int) getOrigin().getX() + getS() / 2,
                (int) getOrigin().getY() + getS() / 2 + 5);
    }

    /**
     * Return Project object in this button
     *
     * @return
     */
    public Project getProject() {
        return project;
    }

    /**
     * Return ID label of Project
     */
    @Override
    public String getLabel() {
        String label = "Project " + getProject().getID();
        return label;
    }

    /**
     * Reset border color to the warning color if there is still a border here
     */
    public void mouseExited(MouseEvent me) {
        // With the border flag set, the warning colour survives the hover. Otherwise the hover
        // colour is cleared.
        if (!getIfBorder()) {
            setLine(null);
        } else {
            setLine(DndComponent.WARNING_COLOR);
        }
        repaint();
    }
}
