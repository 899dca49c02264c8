package view.buttons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import model.Student;

/**
 * Concrete implementation of Button class. Button represents a Student. Has draggability and drawing ability.
 *
 */
public class StudentButton extends Button {

    /**
     * Sets up object.  Like most buttons, sets fill color to default gray and sets a tool tip.
     */
    public StudentButton(Point p, int s, int h, Student st) {
        super(p, s, h, st);
        setFillColor(Color.LIGHT_GRAY);  // default background color of button
        // The student must be non-null here, since its name is read for the tooltip.
        setToolTipText(String.valueOf(getStudent().getName()));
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
     * Draws button, sets border to the line color if set, otherwise black.
     * If the student has been changed the black border is drawn thicker.
     */
    public void fillShape(Graphics2D g2) {
        g2.setColor(getFillColor());
        g2.fill(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS() * 3, getS()));

        // use the line color if set, else a thick black border if the student has been changed
        if (getLine() != null) {
            g2.setColor(getLine());
            g2.setStroke(new BasicStroke(3));
        } else if (getStudent() != null && getStudent().getChanged()) {
            g2.setColor(Color.black);
            g2.setStroke(new BasicStroke(3));
        } else {
            g2.setColor(Color.BLACK);
        }
        g2.draw(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS() * 3, getS()));

        g2.setColor(Color.BLACK);
        g2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The text starts 5 pixels in, whereas draw() offsets it by half the size.
        g2.drawString(getLabel(), (int) getOrigin().getX() + 5,
                (int) getOrigin().getY() + getS() / 2 + 5);
    }

    /**
     * getLabel returns the string that should be graphical in the button
     * this button student, it should be labeled with the surname of the student
     */
    public String getLabel() {
        // Splits on single spaces and keeps the last token, so "Ada Lovelace" gives "LOVELACE".
        // split drops trailing empty tokens, so a trailing space still yields the surname. An
        // empty name gives an empty label.
        String[] tokens = getStudent().getName().split("[ ]");  // break up student name by space
        String name = tokens[tokens.length - 1].toUpperCase();  // use last name and change to uppercase

        // Surnames over 8 characters are cut to 8 plus "..", so "MONTGOMERY" becomes "MONTGOME..",
        // 10 characters in all.
        if (name.length() > 8) {  //  size of button is not big
            name = name.substring(0, 8).toUpperCase() + "..";  // cut off last name
        }
        return name;
    }

    public void mouseExited(MouseEvent me) {
        // on exiting remove border
        setLine(null);
        // Always clears the line, ignoring the border flag that the project and preference-list
        // buttons honour.
        repaint();
    }
}
