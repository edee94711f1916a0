package com.ti.eps.content.dataModel;

import com.ti.eps.content.dataModel.adapters.DataModelAdapter;

import java.awt.Point;

public class XYAnswer extends ChoiceAnswer implements Comparable<Object>
{

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The coordinate of the answer.
	 */
	private Point m_coordinate;

	/**
	 * Creates a new instance of XYAnswer
	 */
	public XYAnswer()
	{
	    this("", false, new Point(0,0));
	}

	/**
	 * Creates a new instance of XYAnswer
	 * 
	 * @param text The value of the answer displayed to the user
	 * @param correct True means a correct answer
	 * @param point The coordinate of the answer
	 */
	public XYAnswer(String text, boolean correct, Point point)
	{
		super(text, correct);
		setCoordinate(point);
	}

	public Object clone() throws CloneNotSupportedException
	{
		XYAnswer obj = (XYAnswer)super.clone();

        // Point is mutable, so it is deep copied
		obj.m_coordinate = (Point)m_coordinate.clone();

		return obj;
	}

	public int compareTo(Object obj)
	{
		return this.compareTo((XYAnswer)obj);
	}
	public int compareTo(XYAnswer pAnsObj)
	{
	    int value = 0;
	    
	    // Texts are compared only when both are set; a null text leaves the order to x, y and id.
	    if ((getText() != null) && (pAnsObj.getText() != null)) {
            // Order is text, then x, then y, then id, so answers with the same label are sorted by
            // their position.
            value = getText().compareTo(pAnsObj.getText());
        }

	    if (value == 0) {
            // The casts to int drop nothing for java.awt.Point, whose getX and getY return its int
            // fields as doubles.
            value = Integer.valueOf((int)getCoordinate().getX()).compareTo(Integer.valueOf((int)pAnsObj.getCoordinate().getX()));
        }
        
	    if (value == 0) {
	        value = Integer.valueOf((int)getCoordinate().getY()).compareTo(Integer.valueOf((int)pAnsObj.getCoordinate().getY()));
        }

        if (value == 0) {
            value = getID().compareTo(pAnsObj.getID());
        }

	    return value;
	}

	/**
	 * Determine if obj and this are equal.
	 * @param obj
	 * @see Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}

		if (!(obj instanceof XYAnswer)) {
			return false;
		}

		XYAnswer xyAns = (XYAnswer)obj;

		// Equality uses correct, id, text and the coordinate, while compareTo ignores correct; two
		// answers that differ only in correctness compare as 0 but are not equal.
		if (getCorrect() != xyAns.getCorrect()) {
			return false;
		}

		if (!DataModelAdapter.equals(getID(), xyAns.getID())) {
			return false;
		}

		if (!DataModelAdapter.equals(getText(), xyAns.getText())) {
			return false;
		}

		if (!DataModelAdapter.equals(getCoordinate(), xyAns.getCoordinate())) {
		    return false;
		}

		return true;
	}
	/**
	 * @return Returns the m_coordinate.
	 */
	public Point getCoordinate()
	{
		return m_coordinate;
	}


    /**
     * @param pCoordinate The m_coordinate to set
     */
    public void setCoordinate(Point pCoordinate)
    {
        m_coordinate = pCoordinate;
    }
    
    public String toString() {
        // Throws NullPointerException when the coordinate is null.
        return super.toString() + " ("+m_coordinate.x+","+m_coordinate.y+")";
    }
}
