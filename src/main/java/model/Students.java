package model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;
import java.util.Set;

import valrovan.PrefListEntry;

//stores the list of students
public class Students
{
    /**
     * Slots past count may be null after setSize, and stuMap maps a student ID to its index here.
     * Any reorder leaves stuMap stale until sort() rebuilds it.
     */
    private Student[] studentList;
    private int count;
    private int real;
	// maps the studentID to the actual position in the array
    private HashMap<Integer,Integer> stuMap;
   
    public Students(int size){
    	this.studentList = new Student[size];
    	this.count = 0;
    	this.real = 0;
    	this.stuMap = new HashMap<Integer,Integer>();

    	
    }
    
    public Students(Student[] students){
    	this.studentList = students;
    	this.count = students.length;
    	this.real = 0;
    	this.stuMap = new HashMap<Integer,Integer>();
    	for (int i = 0; i < students.length; i++) {
    		if (students[i].isRealApplicant())
    			this.real++;
    		this.stuMap.put(students[i].getID(), i);
    	}

    }
    
    public void reset()
    {
    	for(Student s: studentList)
    	{
    		if(s!=null){
    		s.reset();
    		}
    	}
    }
    
    //counts the total number of student
    public int getCount()
    {
    return count;
    }
    
    
    //counts the number of real students
    public int getReal()
    {
    	return real;
    }

    public void setCount(int newCount)
    {
    	this.count = newCount;
    }
    
   
    /**
     * count is the next free index. When the array is full it grows by one slot, so length 5 and
     * count 5 puts the student at index 5 of a 6-slot array. A duplicate ID overwrites the earlier
     * stuMap entry.
     */
    public void addStudent(Student s)
    {
    	int number = this.count;
    	this.count++;
    	//if the size is not enough, copy a new array with that increased size
    	if(number>=studentList.length){
    		Student[] newArray = new Student[number+1];
    		System.arraycopy(studentList, 0, newArray, 0, studentList.length);
    		this.studentList = newArray;
    	}
    	

    	studentList[number]=s;
    	
    	//increase the real student count if it is a real student
    	//to differentiate between the dummies and the actual students
    	if(s.isRealApplicant()){
    		this.real++;
    	}
    	
    	this.stuMap.put(s.getID(), number);
    }
    
    public void deleteStudent(Student s)
    {
    	// only a real student lowers the real count
    	if (s.isRealApplicant())
    		real--;
    	count--;
    	
    	// Every slot must be non-null, because equals is called on each.
    	Student[] newArray = new Student[studentList.length-1];
    	int counter = 0;
    	for(Student stu: studentList){
    		if(!stu.equals(s)){
    			newArray[counter]=stu;
    			counter++;
    		}
    	}
    	
    	this.stuMap.remove(s.getID());
    	this.studentList = newArray;
    	
    	// Students after the removed one shift down an index, so stuMap is rebuilt.
    	sort();
    }
    
    public void addStudentAt(Student s, int id){
        // id must already be in stuMap or the unboxing throws. The map is not updated, so the new
        // student's own ID stays unmapped.
        int index = this.stuMap.get(id);  // gets the array position first
        this.studentList[index] = s;
        
    }
    
    public void setSize(int size)
    {
    	// Sorting happens before the copy, so the first real sorted entries are the ones kept. For
    	// example, real 10 and size 13 leaves indexes 10 to 12 null with count 10, ready for
    	// addStudent.
    	sort();
    	Student[] newArray = new Student[size];
		System.arraycopy(studentList, 0, newArray, 0, real);
		this.count = real;
		this.studentList = newArray;
    }

    public Student getStudentById(int id)
    {
		Student stu = null;
		// Returns null when the ID has no mapped position.
		if(this.stuMap.get(id)!=null){
    	int index = this.stuMap.get(id);
    	return studentList[index];
		} else {
			return stu;
		}
    }
    
    public Student getStudentByName(String name)
    {
    	Student stu = null;
    	// The last student with a matching name wins. Every slot must be non-null.
    	for(Student s: studentList){
    		if(s.getDisplayName().equals(name)){
    			stu = s;
    		}
    	}
    	
    	return stu;
    }
    
    
    /**
     * gets a student based on the array position
     */
    public Student getStudent(int index)
    {
    	Set<Integer> ids = this.stuMap.keySet();
    	int result=0;
    	// result ends as index when some ID maps to it, so the mapped slot is returned. Otherwise
    	// slot 0 is returned.
    	for(int id: ids){
    		if(this.stuMap.get(id)==index){
    			result=this.stuMap.get(id);
    		}
    	}

    	return this.studentList[result];
    }
    
    public Student[] getApps()
    {
    	// Returns the live array, so changes made by callers show here.
    	return studentList;
    }
    
    /*
     * permutes the student list
     */
    public void permute()
    {
    	Random rand = new Random();
    	for(int i=this.studentList.length-1;i>0;i--)
    	{
    		// j is drawn from 0 to i, so an element may keep its slot. stuMap is left unchanged.
    		int j = rand.nextInt(i+1);
    		Student temp = this.studentList[j];
    		this.studentList[j]=this.studentList[i];
    		this.studentList[i]=temp;
    	}	
    }
    
    /*
     * Copies the students into a fresh array of the same length
     */
    public void restore()
    {
    	Students tempApps = new Students(this.studentList.length);
    	for (int i=0; i<studentList.length; i++)
    	{
    		// Order is kept and stuMap is not touched.
    		tempApps.studentList[i]= this.studentList[i];
    	}
    	
    	this.studentList = tempApps.studentList;
    }
    
    /*
     * Lists unmatched students, i.e. students without assigned projects
     */
    public String displayUnmatched()
    {
    	String s = "";
    	for(int i=0;i<this.studentList.length;i++)
    	{
    		if(!this.studentList[i].isAssigned())
    		{
    			s = s + this.studentList[i].getID()+"\n";
    		}
    	}
    	
    	return s;
    }
    
    /*
     * Provides a display of student list together with their preferences
     */
    public String display()
    {
    	String s = "";

    
    	int nameId =0;

    	Student student=null;
		for (Student stu : this.studentList)
    	{
			if (stu == null) continue; // empty slot after setSize
			 student=null;
			//get the next existing entry from the student list
			while(student==null){
				student = this.getStudentById(nameId);
				nameId++;
			}
    		s = s + student.getName() + "\n";
    		
    	}

    	
    	// Preference lines probe from ID 0, as name lines do.
    	int prefId =0;
    	student=null;
		for (Student stu : this.studentList)
    	{
			if (stu == null) continue; // empty slot after setSize
			student=null;
			
			//get the next existing entry from the student list
			while(student==null){
				student = this.getStudentById(prefId);

	    		prefId++;

			}
    		
    		LinkedList<PrefListEntry> pf = student.getPrefList();
        	String pref = "";
        	for(PrefListEntry pe : pf)
        	{
        		pref = pref + pe.getPost().getID()+ " ";
        	}
        	s = s + pref + "\n";
    		
    	}
    	
    	
    	return s;
    }
    
    /*
     * Sorts students by their natural order and rebuilds the id map
     */
    public void sort()
    {
    	// Every slot must be non-null here, as Arrays.sort compares each element.
    	Arrays.sort(this.studentList);
    	this.stuMap.clear();
    	int counter = 0;
    	for(Student s: this.studentList)
    	{
    		this.stuMap.put(s.getID(), counter);
    		counter++;
    	}
    }    
}
