package view.buttons;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import model.Student;

/**
 * When a button is dragged to be ranked, it is dropped on a RankArea.
 *
 */
public class RankArea extends DropArea {
    private int rank;

    /**
     * Sets up rank area and rank for this button
     * Adds labels
     */
    public RankArea(Point p, int s, int h, Student st, int ran) {
        super(p, s, h, st);
        setFillColor(Color.LIGHT_GRAY);
        // getLabel returns a constant, so the tooltip set next does not depend on rank.
        rank = ran;
        setToolTipText(getLabel());  // tool tip will say drag prj to re-rank
    }

    /**
     * Doesn't do anything
     *
     */
    @Override
    public void draw(Graphics2D g2) {

    }

    /**
     * Return the rank represented by this object.
     */
    public int getRank() {
        return this.rank;
    }

    /**
     * Used in super.paintcomponent.
     * Implementation for that abstract method
     *
     */
    public void fillShape(Graphics2D g2) {
        g2.setColor(getFillColor());
        // Fills a plain square of one size with no border or text. In outline mode draw() paints
        // nothing at all.
        g2.fill(new Rectangle((int) getOrigin().getX(), (int) getOrigin().getY(), getS(), getS()));
    }

    /**
     * Text shown when hovering over this button
     *
     */
    public String getLabel() {
        return "Drag project here to add to list or re-rank";
    }
}
