/*
 * Builds a read-only dialog about one project as seen from one student's preference list: project
 * facts, supervisor load, who is assigned, who ranked it, and the student's own rank and
 * assignment. The constructor first runs getDetails, which turns the Project, Student and
 * collections into strings, counts and a frame height. The three layout methods then place
 * components by absolute coordinates, carrying the running vertical offset marginY through each
 * panel. The top panel goes in the NORTH area, the student panel in CENTER and the Exit button in
 * SOUTH.
 */
package view.windows;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import model.Project;
import model.Student;

public class PrefProjectDetailsFrame extends JDialog implements ActionListener{
	private JPanel panel;
	private JPanel studentPanel;
	private JLabel projLabel, projNameLabel;
	private JLabel 	assigneeLabel, supervisorLabel, rankLabel, studentLabel, capacityLabel, isAssignedLabel,
					noOfAssigneesLabel, whoRankedLabel;
	private JTextArea projnameText;
	private String frameName, superName, projName;
	private String assignees;
	private String whoRankedID;
	private int projNumber,superID;
	private int rank, capacity;
	private int numberAssigned;
	private int fieldHeight = 20;
    private int fieldWidth = 300;
	private int marginX = 25, marginY;
	private int minFrameWidth = 500;
	private int frameWidthPadding = 100;
	private int frameHeight;
	private int projLength, frameWidth;
	private final Project project;
	private final Student student;
	private JButton saveButton, exitButton;
	private ArrayList <Student> assignedStudents;
	private boolean isAssigned;
	private TreeSet<Student> whoRanked;
		
	
	/**
	 * getDetails must run before setSize because it computes frameHeight; the width is fixed at
	 * minFrameWidth, which layoutTopPanel then reads for its preferred size.
	 */
	public PrefProjectDetailsFrame(Project p, Student s, ArrayList<Student> a, boolean is, TreeSet<Student> r){				
		project = p;
		student = s;
		assignedStudents = a;
		isAssigned = is;
		whoRanked = r;
		getDetails();
		
		frameWidth = minFrameWidth;
		setSize(frameWidth, frameHeight);
		setLocation(500, 300);
		setTitle("Preference List Details");
		
		layoutTopPanel();
		layoutCenterPanel();
		layoutButtons();
		
		
	}
	/**
	 * Only students whose isRealApplicant is true are listed and counted, and a null assigned list
	 * shows "0 " with a count of zero. Rankers are listed in the TreeSet's iteration order, one
	 * line each with that student's rank of this project, and an empty set shows "None".
	 */
	private void getDetails() {
		projNumber = project.getID();
		projName = project.getName();
		capacity = project.getCapacity();
		
		rank = student.getRankOfProject(project); 
		assignees = "";
		numberAssigned = 0;
		if (assignedStudents != null){
			for ( Student s : assignedStudents){
				if (s.isRealApplicant()){
				assignees += s.getDisplayName() + "    ";
				numberAssigned++;
				}
			}
		}else {
			assignees = "0 ";
		}
		whoRankedID = "";
		
		if (whoRanked.size() != 0){
			for (Student stu : whoRanked){
				whoRankedID += stu.getDisplayName() +  " (Ranked: " + stu.getRankOfProject(project) + ")\n" ;
			}
		}else {
			whoRankedID = "None";
		}
		superName = project.getSupervisor().getName();
		superID = project.getSupervisor().getID();
		//name length of project for formating and layout
		projLength = (int) (projName.length()*7.5);
		// Twenty rows plus one per ranker: with 3 rankers the dialog is 20*(3+20) = 460 pixels
		// tall.
		frameHeight = fieldHeight*(whoRanked.size()+20); 	
				
	}
	
	private void layoutTopPanel(){
		panel = new JPanel();
		panel.setLayout(null);
		panel.setBorder(new TitledBorder(new EtchedBorder(),"Project: " + project.getID()));
		Dimension d = new Dimension();
		// Eleven rows plus one per ranker, so with 3 rankers the top panel asks for 280 pixels.
		d.height = fieldHeight*(whoRanked.size()+11);
		d.width = frameWidth;
		panel.setPreferredSize(d);
		
		//***** info about project *********/
		
		projLabel = new JLabel("Project No: " + projNumber);
		projNameLabel = new JLabel("Name: ");
		projnameText = new JTextArea();
		projnameText.setFont(new Font("Courier", Font.PLAIN, 12));
		
		assigneeLabel = new JLabel("Assigned: " + assignees);
		assigneeLabel.setForeground(Color.blue);
		supervisorLabel = new JLabel("Supervisor: " + superName);
		final JLabel superCapLabel = new JLabel("Supervisor Capacity: " + project.getSupervisor().getCapacity() );
		final JLabel superAssignedLabel = new JLabel("Supervisor no. assigned: " + project.getSupervisor().getNumAssigned() );
		capacityLabel = new JLabel("Project Capacity: " + capacity );
		whoRankedLabel = new JLabel("Students who ranked this project:  ");
		noOfAssigneesLabel = new JLabel("No. of Assignees: " + numberAssigned);
		
		
		final JTextArea whoRankedTextArea = new JTextArea(whoRankedID);
		whoRankedTextArea.setEditable(false);
		Color gray = new Color(238,238,238);
		whoRankedTextArea.setBackground(gray);
		
		//Project name, text area for wrapping text expands if too long
		marginY = 20;
		// With a null layout every component needs explicit bounds, and marginY grows by
		// fieldHeight after each row so the rows stack 20 pixels apart.
		projNameLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(projNameLabel);
		// projLength assumes 7.5 pixels per character. A 60-character name gives 450 + 100 = 550 >
		// 500, so the name area becomes two wrapped rows, and marginY gains an extra 20 pixels to
		// keep later rows below it.
		if (projLength + frameWidthPadding > minFrameWidth){
			projnameText.setBounds(marginX+40, marginY, minFrameWidth-frameWidthPadding, fieldHeight*2 );
			projnameText.setLineWrap(true);
			projnameText.setWrapStyleWord(true);
			marginY+=fieldHeight;
		}else {
			projnameText.setBounds(marginX+40, marginY, minFrameWidth-frameWidthPadding, fieldHeight );
		}
		projnameText.setText(projName);
		panel.add(projnameText);
		marginY+=fieldHeight;
		
		projLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(projLabel);
		
		marginY+=fieldHeight;
		supervisorLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(supervisorLabel);
		marginY+=fieldHeight;
		
		//supervisor capacity and number of students assigned to the supervisor

		superCapLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(superCapLabel);
		
		marginY+=fieldHeight;
		
		superAssignedLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(superAssignedLabel);
		
		marginY+=fieldHeight;	
		capacityLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(capacityLabel);
		
		marginY+=fieldHeight;	
		noOfAssigneesLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		panel.add(noOfAssigneesLabel);
		
		// The assignee label's width uses the same 7.5-pixel estimate plus 100, so 40 characters
		// give 400 pixels.
		marginY+=fieldHeight;
		//TODO add line wrap to this
		assigneeLabel.setBounds(marginX, marginY, (int) (assignees.length()*7.5+100), fieldHeight);

		panel.add(assigneeLabel);
		
		marginY+=fieldHeight;	
		whoRankedLabel.setBounds(marginX, marginY, frameWidth, fieldHeight);
		panel.add(whoRankedLabel);
		marginY+=fieldHeight;
		// The rankers' text area is 19 pixels per ranker, one line of whoRankedID each.
		whoRankedTextArea.setBounds(marginX, marginY, 300, (fieldHeight-1)*whoRanked.size());
		panel.add(whoRankedTextArea);
		
		
		add(panel, BorderLayout.NORTH);
	}
	private void layoutCenterPanel(){
		studentPanel = new JPanel();
		studentPanel.setLayout(null);
		studentPanel.setBorder(new TitledBorder(new EtchedBorder(),"Student Details:"));
		// Reset because bounds here are relative to studentPanel, not to the panel above.
		marginY = 20;
		/****************student details **************/
		studentLabel = new JLabel("Student: " + student.getName());
		studentLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		studentPanel.add(studentLabel);
		marginY+=fieldHeight;
		
		rankLabel = new JLabel("Rank: " + rank);
		rankLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		studentPanel.add(rankLabel);
		marginY+=fieldHeight;
		
		// isAssigned is shown as Yes or No rather than as the raw boolean.
		String a = "No";
		
		if (isAssigned) {
			a= "Yes";
		}
		
		isAssignedLabel = new JLabel("Is assigned this project:  " + a);

		isAssignedLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
		studentPanel.add(isAssignedLabel);
		
		add(studentPanel, BorderLayout.CENTER);
		
		
	}
	public void layoutButtons(){
		exitButton = new JButton("Exit");
		exitButton.addActionListener(this);
		
		// Making Exit the default button lets Enter close the dialog.
		getRootPane().setDefaultButton(exitButton);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(exitButton);
		add(buttonPanel, BorderLayout.SOUTH);
	}
	public int getMarginX(){
		return marginX;
	}
	/**
	 * layoutCenterPanel runs last and resets the offset, so after construction this returns the
	 * student panel's final offset, 60.
	 */
	public int getMarginY(){
		return marginY;
	}
	@Override
	public void actionPerformed(ActionEvent ae) {
		// Exit is the only button with this listener, so it is the only action handled.
		if ( ae.getSource() == exitButton){
			dispose();
		}
		
	}
	public int getFieldHeight() {
		return fieldHeight;
	}
	public int getFieldWidth() {
		return fieldWidth;
	}
	
}
