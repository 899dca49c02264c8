package valrovan;

import model.Project;
import model.Student;

/**
 * An encapsulation of an operation on a student together with the project formerly assigned
 * 
 */
public class Operation {
	/**
	 * Pairs an action on a student with the project the student held before.
	 */
	private String action;	// the action performed
	private Student s;	// student associated with the operation
	private Project oldP;	// project that was formerly assigned to the applicant
	private Project newP;

	/**
	 * The action is free text; this class checks no set of allowed values.
	 */
	public Operation(String act,Student stu,Project old){
		action= act;
		s = stu;
		oldP = old;
	}
	
	public String getAction(){
		return action;
	}
	
	public Student getStudent(){
		return s;
	}
	
	public Project getOldProject(){
		return oldP;
	}
	
}
