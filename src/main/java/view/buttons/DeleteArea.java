package view.buttons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import model.Student;

/**
 * Concrete implementation of DropArea
 *
 */
public class DeleteArea extends DropArea {

    /**
     * Create delete area, add a tool tip
     */
    public DeleteArea(Point p, int s, int h, Student st) {
        super(p, s, h, st);
        setFillColor(Color.red);
        // getLabel returns a constant, so this tooltip text never changes.
        setToolTipText(getLabel());
    }

    public void draw(Graphics2D g2) {
        g2.draw(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS(), getS()));
    }

    /**
     * Draw red square with white X in it.  Used to help users understand where they should drop items
     * they wish to remove from the assignments
     */
    public void fillShape(Graphics2D g2) {
        g2.setColor(getFillColor());
        g2.fill(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS(), getS()));
        g2.setColor(Color.white);
        g2.setStroke(new BasicStroke(2));
        // The X is inset 2 pixels from each corner. Size 40 gives a line from (x+2,y+2) to
        // (x+38,y+38), and the second line mirrors it.
        g2.drawLine(getOrigin().x + 2, getOrigin().y + 2, getOrigin().x + getS() - 2, getOrigin().y + getS() - 2);
        g2.drawLine(getOrigin().x + 2, getOrigin().y + getS() - 2, getOrigin().x + getS() - 2, getOrigin().y + 2);
        // The hover border is drawn last so it lies over the fill and the X.
        if (getLine() != null) {
            g2.setColor(getLine());
            g2.setStroke(new BasicStroke(3));
            g2.draw(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS(), getS()));
        }
    }

    /**
     * Implements MouseListener.  Coloring when mouse enters or exits the delete area.
     */
    public void mouseEntered(MouseEvent me) {
        // when the mouse enters this drop area change the border to red
        setLine(Color.red);
        // The border is red only while hovering. mouseExited clears it with no warning-colour
        // fallback.
        repaint();
    }

    public void mouseExited(MouseEvent me) {
        // on exiting remove border
        setLine(null);
        repaint();
    }

    public String getLabel() {
        return "Drag project or student here to delete";
    }
}
