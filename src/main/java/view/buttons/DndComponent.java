package view.buttons;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

import model.Student;

/**
 * Abstract class used to manage drag and drop of items in the gui. Class implements MouseListeners and MouseMotionListners.  
 * Each class has a size, a type of border, and a color
 *
 */
public abstract class DndComponent extends JComponent implements MouseListener, MouseMotionListener {

    private Point origin; // top left corner of the square, where its anchored
    private String label; // label to display at the center of the component
    private Student student; // the student represented by this component
    private int size; // size of the component
    private Color fillColor; // color of the fill for the Button
    private int highlight; // OUTLINE or FILL_IN
    private Color line; // color of the border, null if no border
    private boolean border; // whether the warning border is kept when the mouse leaves
    public static final int FILL_IN = 2; // fill in mode of highlight
    public static final int OUTLINE = 1; // outline mode of highlight
    public static final Color WARNING_COLOR = new Color(230, 140, 100); // color used to indicate a violated pref
    public static final Color ASSIGNED_COLOR = Color.orange;
    public static final Color DEFAULT_BLUE = new Color(208, 223, 238);  // default button background color
    /**
     * mouseReleased restores this start position. It is assigned only here, and setOrigin swaps
     * the reference rather than editing the Point, so drags leave it unchanged.
     */
    private Point originalPoint;

    public DndComponent(Point p, int s, int high, Student st) {

        originalPoint = p;
        this.origin = p;
        this.size = s;
        this.highlight = high;
        this.student = st;
        fillColor = null;
        line = null;
        border = false;
        // Bounds start at the parent's 0,0 and span 6000 pixels, so component coordinates equal
        // parent coordinates and drawing at origin works anywhere in that range. Subclasses narrow
        // mouse hit-testing through contains().
        setBounds(0, 0, 6000, 6000);
        // The component listens to its own mouse events, so the handlers below and subclass
        // overrides receive them directly.
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    /**
     * Causes the button to be drawn at a certain location
     */
    public void setOrigin(Point p) {
        origin = p;
    }

    /**
     * Return location of the button
     */
    public Point getOrigin() {
        return origin;
    }

    /**
     * Gets the size of the button
     */
    public int getS() {
        return size;
    }

    /**
     * Returns amount needed to highlight a certain way. See FILL_IN / OUTLINE
     */
    public int getH() {
        return highlight;
    }

    /**
     * Takes an integer, see FILL_IN / OUTLINE, can change the way the button is highlighted
     */
    public void setH(int i) {
        highlight = i;
    }

    /**
     * null removes the coloured border. The fillShape implementations then fall back to black.
     */
    public void setLine(Color c) {
        line = c;
    }

    /**
     * The no-argument form applies the warning colour.
     */
    public void setLine() {
        line = DndComponent.WARNING_COLOR;
    }

    /**
     * Gets line color
     */
    public Color getLine() {
        return line;
    }

    /**
     * Moves the button to a different location
     */
    public void move(Point p) {
        // Same as setOrigin. Callers must repaint themselves.
        this.origin = p;
    }

    /**
     * Sets student Object that is represented in this component.  There may only be one student object per button.
     */
    public void setStudent(Student s) {
        student = s;
    }

    /**
     * Returns Student object that is represented in this component.
     */
    public Student getStudent() {
        return student;
    }

    /**
     * Returns fill color of this button, will return null if no color set.
     */
    public Color getFillColor() {
        return fillColor;
    }

    /**
     * Sets fill color.  
     */
    public void setFillColor(Color c) {
        fillColor = c;
    }

    /**
     * Sets whether this component has a border that stays in the warning color
     */
    public void setIfBorder(boolean b) {
        border = b;
    }

    /**
     * Returns whether this component has a border that stays in the warning color
     */
    public boolean getIfBorder() {
        return border;
    }

    /**
     * Subclasses need to define getLabel
     */
    public abstract String getLabel();

    /**
     * Subclasses need to define
     *
     * @param g2
     */
    public abstract void draw(Graphics2D g2);

    /**
     * Subclasses need to define
     */
    public abstract int getArea();

    /**
     * Initial step for drawing buttons.
     *
     * @param g
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;

        // Any value other than OUTLINE, not only FILL_IN, paints through fillShape.
        if (this.highlight == OUTLINE) {
            draw(g2);
        } else {
            fillShape(g2);
        }
    }

    /**
     * Verify a point is within the area of this button
     */
    public abstract boolean contains(int x, int y);

    /**
     * Verify that the point p is near the origin of the button.
     *
     * @param p
     * @return
     */
    public abstract boolean inIt(Point p);

    /**
     * For MouseMotionListener
     */
    public abstract void mouseDragged(MouseEvent me);

    /**
     * Implementation for subclasses
     */
    public abstract void fillShape(Graphics2D g2);

    public void mouseClicked(MouseEvent me) {
    }

    public void mouseEntered(MouseEvent me) {
    }

    public void mouseExited(MouseEvent me) {
    }

    public void mousePressed(MouseEvent me) {
    }

    public void mouseReleased(MouseEvent me) {

        // if released left of the original point or more than 10 pixels above or below it,
        // revert back to the original point
        if ((me.getPoint().getX() < originalPoint.getX()) ||
                (me.getPoint().getY() > (originalPoint.getY() + 10) || me.getPoint().getY() < (originalPoint.getY() - 10))) {
            setOrigin(originalPoint);
            repaint();
        }

    }

    public void mouseMoved(MouseEvent me) {
    }
}
