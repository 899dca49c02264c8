/*
 * Holds one student paired with one project; either reference can be replaced after construction
 * through the setters, and neither is checked for null.
 */
package valrovan;

import model.Project;
import model.Student;

public class Pair {
	private Student student;
	private Project p;
	
	public Pair(Student s, Project proj)
	{
		this.student = s;
		this.p = proj;
	}
	
	public Student getStudent() {
		return student;
	}
	
	public void setStudent(Student student) {
		this.student = student;
	}
	
	public Project getProject() {
		return p;
	}
	
	
	public void setProject(Project p) {
		this.p = p;
	}
	

}
