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
 * Concrete implementation of Button
 * Button represents data about a project. Allows for draggability and draw to implement the button
 *
 */
public class ProjectButton extends Button {
    private Project project;

    /**
     * Sets up data structure for button that represents a project.
     */
    public ProjectButton(Point p, int s, int h, Student st, Project proj) {
        super(p, s, h, st);
        // Assigned before the tooltip call, which dereferences project. A null project throws
        // here.
        project = proj;
        setFillColor(DEFAULT_BLUE);
        setToolTipText(this.project.getName());  // displays name if hovered over the button
    }

    public int getArea() {
        return getS() * getS();
    }

    public void draw(Graphics2D g2) {
        g2.draw(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS() * 3, getS()));
        g2.drawString(getLabel(), (int) getOrigin().getX() + getS() / 2,
                (int) getOrigin().getY() + getS() / 2 + 5);
    }

    /**
     * Draws two versions of the button, the first being the backdrop color, the 
     * second doing outlines. This causes the borders to always be black and the color alternate
     * when it is hovered on.
     */
    public void fillShape(Graphics2D g2) {
        g2.setColor(getFillColor());
        // Fill first, then outline, so the border stays on top of the background.
        g2.fill(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS() * 3, getS()));

        // if a border color has been set use it, else set it to black
        if (getLine() != null) {
            g2.setColor(getLine());
            // A set line colour also thickens the stroke to 3. The black fallback keeps the
            // current stroke.
            g2.setStroke(new BasicStroke(3));
        } else {
            g2.setColor(Color.BLACK);
        }
        g2.draw(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS() * 3, getS()));

        g2.setColor(Color.BLACK);
        g2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The label starts a fixed 35 pixels in, regardless of size, whereas draw() offsets it by
        // half the size.
        g2.drawString(getLabel(), (int) getOrigin().getX() + 35,
                (int) getOrigin().getY() + getS() / 2 + 5);
    }

    /**
     * getLabel returns the string that should be graphical in the button
     * this button is a project button, it should be labeled with the ID of the project
     */
    public String getLabel() {
        // Concatenating with "" turns the int ID into its decimal string.
        return "" + project.getID();
    }

    /**
     * Return the ID of the project represented by this button
     *
     * @return
     */
    public int getProjectID() {
        return this.project.getID();
    }

    /**
     * Return the project represented by this button
     */
    public Project getProject() {
        return project;
    }

    /**
     * Required to implement MouseMotionListener; project buttons are not dragged
     */
    public void mouseDragged(MouseEvent me) {
    }

    /**
     * Highlights red when mouse enters the bounds of this button
     */
    public void mouseEntered(MouseEvent me) {
        // when the mouse enters, change the border to red
        setLine(Color.red);
        // Red marks the button under the mouse. mouseExited decides what replaces it.
        repaint();
    }

    /**
     * When the mouse exits the button the border is removed or set to the warning color
     */
    public void mouseExited(MouseEvent me) {
        // on exiting remove border (sets it to black)
        if (!getIfBorder()) {
            // Without the border flag the border returns to black. With it, the warning colour
            // replaces the red hover colour.
            setLine(null);
        } else {
            setLine(DndComponent.WARNING_COLOR);
        }
        repaint();
    }
}
