package view.buttons;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import model.Student;

/**
 * Abstract class that extends DndComponent.  Required to implement Draw & Draggability
 * Button is abstract base class for StudentButton, ProjectButton, PrefListButton.
 *
 */
public abstract class Button extends DndComponent {

    public Button(Point p, int s, int h, Student st) {
        super(p, s, h, st);
    }

    public int getArea() {
        return getS() * getS();
    }

    public void draw(Graphics2D g2) {
        // Outline mode draws a box three sizes wide and one size high, with the origin as its
        // top-left corner. The label baseline sits half a size plus 5 pixels down.
        g2.draw(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS() * 3, getS()));
        g2.drawString(getLabel(), (int) getOrigin().getX() + getS() / 2,
                (int) getOrigin().getY() + getS() / 2 + 5);
    }

    /**
     * Check to see if point p lies within half the button size of the origin
     */
    public boolean inIt(Point p) {
        // This box is centred on the origin and uses integer halves, with edges excluded. Size 25
        // gives ±12. It is not the area that contains() accepts.
        if ((p.getX() < (getOrigin().getX() + (getS() / 2))) &&
                (p.getX() > (getOrigin().getX() - (getS() / 2))) &&
                (p.getY() < (getOrigin().getY() + (getS() / 2))) &&
                (p.getY() > (getOrigin().getY() - (getS() / 2)))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *  Required to implement MouseMotionListener; moves the button with the mouse
     */
    public void mouseDragged(MouseEvent me) {
        Point p = me.getPoint();
        // The event point becomes the new top-left corner. It matches parent coordinates because
        // the bounds start at 0,0.
        setOrigin(p);
        repaint();
    }

    /**
     * Override jcomponent.contains(int x, int y). Verify if the x and y coordinates are within the
     * area of the rectangle
     */
    public boolean contains(int X, int Y) {
        double thisX = getOrigin().getX();
        double thisY = getOrigin().getY();

        boolean contains = false;
        // Accepts points strictly right of and below the origin, less than three sizes across and
        // one size down. Origin (10,20) and size 30 accept x 11..99 and y 21..49.
        if (((Math.abs(thisX - X) < getS() * 3) && ((thisX - X < 0))) && ((Math.abs(thisY - Y) < getS()) && ((thisY - Y < 0)))) {
            contains = true;
        }

        return contains;
    }
}
