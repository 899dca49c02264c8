package view.buttons;

import java.awt.Point;
import java.awt.event.MouseEvent;

import model.Student;

/**
 * Base class for areas of the GUI that items can be dropped on.
 * Extends DndComponent which allows draw, draggability
 *
 */
abstract class DropArea extends DndComponent {

    /**
     * Called from subclasses, sets parent class constructor attributes
     */
    public DropArea(Point p, int s, int h, Student st) {
        super(p, s, h, st);
    }

    public int getArea() {
        return getS() * getS();
    }


    public boolean inIt(Point p) {
        // This is the same centred half-size test as Button.inIt, not the top-left square that
        // contains() uses.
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
     * Verifies x,y lies within the square that starts at the origin, checked by size.
     *
     */
    public boolean contains(int X, int Y) {
        double thisX = getOrigin().getX();
        double thisY = getOrigin().getY();

        boolean contains = false;
        // Accepts a square of one size with the origin as top-left, edges excluded. Origin (0,0)
        // and size 50 accept 1..49 on both axes. Unlike Button, the width is one size, not three.
        if (((Math.abs(thisX - X) < getS()) && ((thisX - X < 0))) && ((Math.abs(thisY - Y) < getS()) && ((thisY - Y < 0)))) {
            contains = true;
        }

        return contains;
    }

    /**
     * Required to implement MouseMotionListener
     * Override when building dropAreas where draggability is necessary
     */
    public void mouseDragged(MouseEvent me) {
    }

}
