package com.ti.eps.content.dataModel;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

public class ConnectPointsAnswer implements Serializable, Cloneable
{

    private static final long serialVersionUID = 1L;

    /**
     * all the points used in the define scale
     */
    private HashMap<?, ?> m_allPoints = null;

    /**
     * path vector
     */
    private Vector m_paths = null;


    /**
     * Creates a new instance of ConnectPointsAnswer
     */
    public ConnectPointsAnswer()
    {
    }

    public Object clone() throws CloneNotSupportedException
    {
        // The clone gets its own copies of the points map and the paths vector; the points and
        // paths in them are shared.
        ConnectPointsAnswer obj = (ConnectPointsAnswer)super.clone();
        if (m_allPoints != null) {
            obj.m_allPoints = (HashMap<?, ?>)m_allPoints.clone();
        }
        if (m_paths != null) {
            obj.m_paths = (Vector)m_paths.clone();
        }
        return obj;
    }

    /**
     * Equality is not supported for this type.
     * @param obj 
     * @return never returns, always throws
     */
    public boolean equals(Object obj)
    {
        // Any call to equals fails at run time, so instances must not be used as keys in a HashMap
        // or compared in collections that call equals.
        throw new RuntimeException("Type not fully supported");
    }

    /**
     * @return Returns the m_allPoints.
     */
    public HashMap<?, ?> getAllPoints()
    {
        return m_allPoints;
    }

    /**
     * Returns a new TreeMap that holds the same entries as getAllPoints(), ordered by value
     * instead of by key. A null points map makes putAll throw.
     */
    public SortedMap getAllPointsInOrder() {
      // orders the keys by the values they map to
      Comparator c = new Comparator() {
          
          // The comparator reads the points map once, when it is built, so later calls to
          // setAllPoints do not change the ordering of a map that was already returned.
          private Map allPts = getAllPoints();
        public int compare(Object o1, Object o2)
        {
          // Every value must be Comparable, or this cast throws. Two keys whose values compare
          // equal count as the same key, so putAll keeps only one of them. For example, with two
          // keys mapped to equal TargetPoints, only one entry is left in the sorted map.
          return ((Comparable)allPts.get(o1)).compareTo(allPts.get(o2));
        }
      };
      SortedMap allPtsInOrder = new TreeMap(c);
      allPtsInOrder.putAll(this.getAllPoints());
      return allPtsInOrder;
    }
    
    
    /**
     * @return Returns the m_paths.
     */
    public Vector getPaths()
    {
        return m_paths;
    }

    /**
     * @param pAllPoints The m_allPoints to set.
     */
    public void setAllPoints(HashMap<?, ?> pAllPoints)
    {
        m_allPoints = pAllPoints;
    }

    /**
     * @param pPaths The m_paths to set.
     */
    public void setPaths(Vector pPaths)
    {
        m_paths = pPaths;
    }

    
    /**
     * This class represents each user path, and the associated generated paths.
     * Since the user can enter multiple answer they can represent multiple paths.
     * Each user path may have multiple generated paths - usually one, but sometimes multiple.
     */
    public class Path implements Serializable, Cloneable {
    	
        private static final long serialVersionUID = 1L;

		/**
         * User entered path
         */
        private Vector m_userPath = null;
        
        /**
         * Vector of TargetPoints that define one or more ways that this user points can
         * be treated as an answer. (segments from generated solutions) 
         */
        private Vector m_generatedPaths = null;
        
    	public Path () {}
    	
		public Vector getGenPaths()
		{
			return m_generatedPaths;
		}
		
		public Vector getUserPath()
		{
			return m_userPath;
		}
		
		public boolean hasGenPaths() {
			// A null vector and an empty vector both count as having no generated paths.
			return m_generatedPaths != null? m_generatedPaths.size() != 0 : false;
		}
		
		public void setGenPaths(Vector pGenPaths)
		{
			m_generatedPaths = pGenPaths;
		}
		
		public void setUserPath(Vector pUserPath)
		{
			m_userPath = pUserPath;
		}
		
    }
    
    /**
     * This class defines how we know about a point, it has a unique id, maps to a point on screen and has associated text.
     * 
     * <br><br>
     * On the flash side it is used as a way to both represent the user created shape and the model solution.
     * User created shape maps their start and end points to the TP's, which is used as a way to connect points on the line segment to the model solution.
     * The model solution is simply a collection of different path solutions using the TP's
     * 
     * <p> NOTE: To minimize the data structures used the text is used to define the shape of the model solution.
     * A first object the text defines a specific (x,y) and is not used to define the shape </p>
     */
    public class TargetPoint implements Serializable, Cloneable, Comparable<Object>
    {

        private static final long serialVersionUID = 1L;
        
        /**
         * Point id
         */
        private String m_id;

        //
        // Variables used to place the point on the face of the card.
        //
        
        /**
         * X coordinate of the point on screen, NOTE: No error field since this point is an actual point on the path
         */
        private int m_x;
        /**
         * Y coordinate of the point on screen, NOTE: No error field since this point is an actual point on the path
         */
        private int m_y;
        
        
        
        //
        // This text is used to define the shape in the model solution
        //
        
        /**
         * The text value of the point, the value is used when more then one character is needed to label the point
         */
        private String m_text;
        

        /**
         * Creates a new instance of TargetPoint
         */
        public TargetPoint()
        {
            // The empty strings keep getText and getID non-null, so compareTo does not fail on a
            // default instance.
            this("", 0, 0, "");
        }
        /**
         * Creates a new instance of TargetPoint
         * @param id The Id of this object
         * @param x The X coordinate of the point
         * @param y The Y coordinate of the point
         * @param text The text of the point
         */
        public TargetPoint(String id, int x, int y, String text)
        {
            m_id = id;
            m_x = x;
            m_y = y;
            m_text = text;
        }

        /**
         * Sorts by y, then x, then text, then id; a point higher on screen (smaller y) comes
         * first. A null text or id makes this throw once the earlier keys tie.
         */
        public int compareTo(TargetPoint obj)
        {
            int value = Integer.valueOf(getY()).compareTo(obj.getY());
            if (value == 0) {
                value = Integer.valueOf(getX()).compareTo(obj.getX());
            }
            if (value == 0) {
                value = getText().compareTo(obj.getText());
            }
            if (value == 0) {
                value = getID().compareTo(obj.getID());
            }
            return value;
        }
        public int compareTo(Object obj)
        {
            // An argument that is not a TargetPoint throws ClassCastException.
            return this.compareTo((TargetPoint)obj);
        }
        
        
        /**
         * @return Returns the m_id.
         */
        public String getID()
        {
            return m_id;
        }

        
        /**
         * @return Returns the m_text.
         */
        public String getText()
        {
            return m_text;
        }

        /**
         * @return Returns the m_x.
         */
        public int getX()
        {
            return m_x;
        }

        /**
         * @return Returns the m_y.
         */
        public int getY()
        {
            return m_y;
        }

        /**
         * @param pId The m_id to set.
         */
        public void setID(String pId)
        {
            m_id = pId;
        }

        /**
         * @param pText The m_text to set.
         */
        public void setText(String pText)
        {
            m_text = pText;
        }
        
        /**
         * @param pX The m_x to set.
         */
        public void setX(int pX)
        {
            m_x = pX;
        }

        /**
         * @param pY The m_y to set.
         */
        public void setY(int pY)
        {
            m_y = pY;
        }
    }
    
}
