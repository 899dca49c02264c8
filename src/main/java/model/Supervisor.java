/*
 * Holds one supervisor's name, ID, proposed projects, working capacity and a count of students
 * assigned to them. Capacity can be lowered during a run with removeOneCap. originalCap keeps the
 * value set by the three-argument constructor or by setCapacity, and reset restores it and zeros
 * the count. Supervisors are ordered by the upper-cased last word of their name.
 */
package model;

import java.util.ArrayList;

public class Supervisor implements Comparable
{
	private String name;
	private int superID;
	private int capacity;
	private ArrayList<Project> proposedProjects;
	private int numAssigned;
	private int originalCap;
	
	   
	public Supervisor()
	{
		this.superID =0;
		this.name = "dummySuper";
		this.capacity =0;
		this.proposedProjects =new ArrayList<Project>();
		this.numAssigned = 0;
	}
	  
	public Supervisor(int id, String sup_name, int cap)
	{
		this.superID =id;
		this.name =sup_name;
		this.originalCap = cap;
		this.capacity =cap;
		this.proposedProjects = new ArrayList<Project>();
		this.numAssigned = 0;
	}

	public Supervisor(int id)
	{
		this.superID =id;
		this.name ="Default Name";
		this.capacity =0;
		this.proposedProjects = new ArrayList<Project>();
		this.numAssigned = 0;

	}
	
	/**
	 * Restores capacity from originalCap. The no-argument and ID-only constructors never set
	 * originalCap, so for them it is 0.
	 */
	public void reset(){
		numAssigned=0;
		capacity = originalCap;
	}
	
	//==================	
	//Setters
	//==================
	public void setName(String newName)
	{
		this.name = newName;
	}
	
	/**
	 * Sets both values, so a later reset returns to this capacity rather than an earlier one.
	 */
	public void setCapacity(int cap)
	{
		this.capacity = cap;
		this.originalCap=this.capacity;
	}
	
	public void removeOneCap()
	{
		this.capacity--;
	}
	
	public int getOriginalCap(){
		return this.originalCap;
	}
	
	//==================	
	//Getters
	//==================
	public String getName()
	{
		return this.name;
	}	
	
	public int getNumAssigned()
	{
		return this.numAssigned;
	}
	
	public void setNumAssigned(int assigned)
	{
		this.numAssigned = assigned;
	}
    
    /**
     * Returns true if supervisor is under-subscribed, ie number of assigned students 
     * is less than capacity, else false
     * @return boolean undersubscribed
     */
    public boolean isUnderSubscribed()
    {
    	//a supervisor with zero capacity is never under-subscribed
    	if(this.capacity!= 0){
    		// True only while fewer students are assigned than the current capacity, e.g. 2
    		// assigned with capacity 3.
    		if(getNumAssigned() < this.capacity){
    			return true;
    		} else {
    			return false;
    		}
    	} else{
    		return false;
    	}
    }
    
    public void addToAssigned()
    {
    	this.numAssigned++;
    }
	
	public ArrayList<Project> getSupervisorProposalProjects(){
		return this.proposedProjects;
	}
	
	public void addProposedProject(Project p)
	{
		
		// A project already in the list, as judged by equals, is not added again, so each appears
		// once.
		if(!this.proposedProjects.contains(p)){
			this.proposedProjects.add(p);
		}
	}
	
	public void deleteProposedProject(Project p)
	  {
		  this.proposedProjects.remove(p);
	  }
	
	
	public int getID()
	{
		return this.superID;
	}
	
	public int getCapacity()
	{
		return this.capacity;
	}
	
	//get the supervisor surname
	public String getSurname()
	{
		// Splits on single spaces and takes the last token, so "Jo Ann Lee" gives "Lee" and a
		// one-word name is its own surname.
		String[] tokens = getName().split("[ ]");
		String surname = tokens[tokens.length-1];
		
		return surname;
	}
	
	@Override
	public int compareTo(Object other) {
		// Casting throws ClassCastException for a non-Supervisor, and upper-casing makes "lee" and
		// "Lee" compare equal.
		Supervisor otherSuper = (Supervisor)other;
		return this.getSurname().toUpperCase().compareTo(otherSuper.getSurname().toUpperCase());
	}
		
}
