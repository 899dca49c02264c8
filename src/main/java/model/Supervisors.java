/*
 * Keeps supervisors in an insertion-ordered list and offers lookup by position, ID or name,
 * replacement, removal, a text display and sorting by surname through Supervisor.compareTo.
 * getSuperList hands out the live list, so callers that change it change this collection.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class Supervisors
{
	private ArrayList<Supervisor> supervisors = new ArrayList<Supervisor>();
	
	public void addSupervisor(Supervisor s)
    {
    	supervisors.add(s);
    }
	
	/**
	 * Replaces the entry at index: removing and then adding at the same position keeps the size
	 * unchanged, and an index outside the list throws IndexOutOfBoundsException.
	 */
	public void addSupervisor(Supervisor s, int index)
    {
    	supervisors.remove(index);
    	supervisors.add(index,s);
    }
    
    public int getCount()
    {
    return supervisors.size();
    }    
    
    public Supervisor getSupervisor(int index)
    {
    	return supervisors.get(index);
    }
    
    public void reset()
    {
    	for (Supervisor s: supervisors)
    	{
    		s.reset();
    	}
    }
    
    public void deleteSupervisor(Supervisor s)
    {
    	supervisors.remove(s);
    }

    public Supervisor getSupervisorByID(int id)
    {
    	
		Iterator<Supervisor> it = this.supervisors.iterator();
		
		Supervisor found=null;
		// The loop does not stop at a match, so with duplicate IDs the last one in the list is
		// returned, and null if none matches.
		while(it.hasNext()){

			Supervisor current = it.next();
			if(current.getID()==id){
				found=current;
			}
		}
		return found;
    }

    public Supervisor getSupervisor(String name){
    	Iterator<Supervisor> it = this.supervisors.iterator();
		
		Supervisor found=null;
    	while(it.hasNext()){

			Supervisor current = it.next();
			// Exact, case-sensitive match, unlike contains(String), which ignores case and stops
			// at the first hit.
			if(current.getName().equals(name)){
				found=current;
			}
		}

		return found;
    }
    
    public boolean contains(Supervisor other)
    {
    	return supervisors.contains(other);
    }
    
    public boolean contains(String name)
    {
    	boolean contains = false;
    	for(Supervisor s: supervisors){
    		if(s.getName().toUpperCase().equals(name.toUpperCase())){
    			contains = true;
    			break;
    		}
    	}
    	
    	return contains;
    }

	public String display()
	{
		String s = "";
		// Supervisors with ID 0 are left out; all names come first, then the capacities in the
		// same order, one per line.
		for (Supervisor supe: this.supervisors)
		{
			if (supe.getID()!=0)
			{
				s = s+ supe.getName() +"\n";
			}
		}
		for(int i=0; i<this.supervisors.size(); i++)
		{
			Supervisor supe = this.supervisors.get(i);
			if (supe.getID()!=0)
			{
				s = s+ supe.getCapacity() +"\n";
			}
		}
		return s;
	}
	
    //returns the arraylist of supervisors
    public ArrayList<Supervisor> getSuperList(){
    	return this.supervisors;
    }
    
    public void sort()
    {
    	Collections.sort(this.supervisors);
    }
}
