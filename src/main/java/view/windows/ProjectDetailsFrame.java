/*
 * Shows one project with its title, supervisor, capacity, assignees and rankers, and lets the user
 * edit or delete it. getDetails first derives display strings, counts and a height that only grows
 * past 300 pixels. layoutTopPanel then places locked controls with absolute bounds, and
 * layoutButtons adds Edit, Save & Close, Delete and Cancel. Edit unlocks the title, supervisor and
 * capacity; Save writes them into the Project, moving it between supervisors when the choice
 * changed; Delete marks the project by setting its capacity to -1. After disposal a caller can
 * read changesMade and getChanges, which compare against the name and capacity captured at
 * construction.
 */
package view.windows;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import model.Project;
import model.Student;
import model.Supervisor;
import model.Supervisors;

public class ProjectDetailsFrame extends JDialog implements ActionListener {
    
    private JPanel panel;  

    private JLabel  titleLabel,
                    assigneeLabel, 
                    supervisorLabel, 
                    capacityLabel,
                    noOfAssigneesLabel,
                    whoRankedLabel,
                    noWhoRankedLabel;
    
    
    
    private String    frameName,
                            superName,
                            projName;
    
    private String  assignees,
                    whoRankedID;
    
    private int    capacity;
    
    private int     numberAssigned,
                    superID;
    
    private int fieldHeight = 20;
    private int fieldWidth = 300;
    private int marginX = 20, marginY = 10;
    private int minFrameWidth = 450;
    private int frameWidthPadding = 100;
    private int frameHeight;
    private int minFrameHeight = 300;
    private int projLength, frameWidth;
    
    private final Project project;
    private final ArrayList<Student> students;
    private TreeSet<Student> whoRanked;
    /**
     * Set only by Save or by a confirmed delete; it stays false when the dialog is cancelled or
     * closed any other way.
     */
    boolean changes = false;
    
    private JButton saveButton, editButton, cancelButton, deleteButton;
    private JComboBox capacityBox;
    private JComboBox superComboBox;
    private JTextArea titleText;
    private JScrollPane textPane;
    
    /**
     * Snapshot of the project's values taken at construction, so getChanges can report what Save
     * altered.
     */
    private String originalName;
    private int originalCap;
    private int noWhoRanked;
    
    /**
     * superList supplies the names in the supervisor box and, on save, the lookup from the chosen
     * name back to a Supervisor object.
     */
    private Supervisors superList;
    private Supervisor supervisor;
    
    /**
     * getDetails runs before setSize because it may raise frameHeight above minFrameHeight.
     */
    public ProjectDetailsFrame(Project p, ArrayList <Student> assigned, TreeSet<Student> ranked, Supervisors sl){                
        this.project = p;
        this.students = assigned;
        this.frameName = "Project " + this.project.getID();
        this.whoRanked = ranked;
        this.noWhoRanked = 0;
        this.superList = sl;
        supervisor = p.getSupervisor();
                    
        this.frameWidth = minFrameWidth;
        this.frameHeight = minFrameHeight;
                
        getDetails();
        
        this.setSize(frameWidth, frameHeight);
        this.setLocation(500, 300);
        this.setTitle(frameName);
        
        layoutTopPanel();
        layoutButtons();
        // Read from the Project rather than from the controls, so they match what the dialog first
        // displayed.
        this.originalName = p.getName();
        this.originalCap = p.getCapacity(); 
    }

    private void getDetails() {
        
        projName = project.getName();
        
        this.assignees = "";
        this.numberAssigned = 0;
        
        if (students != null) {
            for (Student s : this.students) {
                if (s.isRealApplicant()) {
                    // Each real applicant's name is followed by a comma and a space, so two
                    // assignees read "A, B, ".
                    assignees += String.format("%s, ", s.getDisplayName());
                    numberAssigned++;
                }
            }
        } else this.assignees = "";
        
        this.whoRankedID = "";
        
        // A null ranker set shows "None" and leaves the count at zero, while an empty set leaves
        // the text empty.
        if (this.whoRanked != null) {
            this.noWhoRanked = this.whoRanked.size();
            for (Student stu : this.whoRanked) {
                this.whoRankedID += stu.getDisplayName() +  " (Ranked: " + stu.getRankOfProject(project) + ")\n" ;
            }
            // adjust height of frame if needed
            int height = fieldHeight*(whoRanked.size()+12);
            // Twelve rows plus one per ranker, kept only if taller than the 300-pixel minimum: 4
            // rankers give 320, but 2 give 280 and the height stays 300.
            if (height > frameHeight) frameHeight = height;
        } else {
            this.whoRankedID = "None";
        }
        
        superName = project.getSupervisor().getName();
        capacity = project.getCapacity();        
        //name length of project for formating and layout
        projLength = (int) (projName.length()*7.5);
                
    }
    
    private void layoutTopPanel() {
        panel = new JPanel();
        panel.setLayout(null);
        
        titleLabel = new JLabel("Title:  ");
        
        titleText = new JTextArea();
        titleText.setFont(new Font("Courier", Font.PLAIN, 12));
        titleText.setEditable(false);
        titleText.setText(projName);
        textPane = new JScrollPane(titleText);
        
        assigneeLabel = new JLabel("Assignee(s):  " + assignees);
        assigneeLabel.setForeground(Color.blue);
        supervisorLabel = new JLabel("Supervisor:  ");        
        superComboBox = new JComboBox();
        // The box holds supervisor names, and the current supervisor is selected by matching its
        // name, so both the selection and the later save lookup depend on names.
        for (Supervisor s : superList.getSuperList()) {
            superComboBox.addItem(s.getName());
        }
        superComboBox.setSelectedItem(superName);
        superComboBox.setEnabled(false);
        
        capacityLabel = new JLabel("Capacity: ");
        capacityBox = new JComboBox();
        // The items are the integers 0 to 1000, so a capacity's index equals its value;
        // setSelectedIndex throws IllegalArgumentException for a capacity above 1000.
        for (int i = 0; i <= 1000; i++) capacityBox.addItem(i);        
        if (capacity != 0) capacityBox.setSelectedIndex(capacity);
        else capacityBox.setSelectedItem(0);
        capacityBox.setEnabled(false);
        
        noWhoRankedLabel = new JLabel("No. of students who  ranked:  " + this.noWhoRanked);
        whoRankedLabel = new JLabel("Students who ranked this project:  ");
        noOfAssigneesLabel = new JLabel("No. of Assignees:  " + numberAssigned);
        
        final JTextArea whoRankedTextArea = new JTextArea(whoRankedID);
        whoRankedTextArea.setEditable(false);
        Color gray = new Color(238,238,238);
        whoRankedTextArea.setBackground(gray);
        
        //Project name, text area for wrapping text 
        marginY += 0;
        // Bounds are absolute, and marginY starts at 10 and grows by fieldHeight for each row.
        titleLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
        panel.add(titleLabel);
        
        // The title scroll pane is two rows tall, which is why marginY is advanced twice before
        // the supervisor row.
        textPane.setBounds(marginX+40, marginY, minFrameWidth-frameWidthPadding, fieldHeight*2 );
        titleText.setLineWrap(true);
        titleText.setWrapStyleWord(true);
        
        marginY+=fieldHeight;
        panel.add(textPane);
        
        marginY+=fieldHeight;
        supervisorLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
        panel.add(supervisorLabel);
        superComboBox.setBounds(marginX+80, marginY, fieldWidth-100, fieldHeight);
        panel.add(superComboBox);
        
        marginY+=fieldHeight;            
        capacityLabel.setBounds(marginX, marginY, fieldWidth, fieldHeight);
        panel.add(capacityLabel);
        capacityBox.setBounds(marginX+60, marginY, fieldWidth-100, fieldHeight);
        panel.add(capacityBox);
        
        marginY+=fieldHeight;    
        noOfAssigneesLabel.setBounds(marginX, marginY, frameWidth, fieldHeight);
        panel.add(noOfAssigneesLabel);
        
        marginY+=fieldHeight;
        // These label widths are rough estimates from text length or ranker count; a 20-character
        // assignee string gets 20*40+200 = 1000 pixels.
        assigneeLabel.setBounds(marginX, marginY, assignees.length()*40 + 200, fieldHeight);

        panel.add(assigneeLabel);
        
        marginY+=fieldHeight;    
        noWhoRankedLabel.setBounds(marginX, marginY, frameWidth, fieldHeight);
        panel.add(noWhoRankedLabel);
        
        marginY+=fieldHeight;
        whoRankedLabel.setBounds(marginX, marginY, noWhoRanked*40 + 400, fieldHeight);
        panel.add(whoRankedLabel);
        
        marginY+=fieldHeight;
        // One 20 px line per ranker, and one for "None".
        whoRankedTextArea.setBounds(marginX, marginY, 1500, (fieldHeight)*Math.max(noWhoRanked, 1));
        panel.add(whoRankedTextArea);
    
    
        add(panel, BorderLayout.CENTER);
    }
    
    public void layoutButtons() {
        cancelButton = new JButton("Cancel");
        deleteButton = new JButton("Delete");
        editButton = new JButton("Edit details");
        saveButton = new JButton("Save & Close");
        // Save stays disabled until Edit unlocks the fields.
        saveButton.setEnabled(false);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(editButton);
        editButton.addActionListener(this);
        buttonPanel.add(saveButton);
        saveButton.addActionListener(this);
        buttonPanel.add(deleteButton);
        deleteButton.addActionListener(this);
        buttonPanel.add(cancelButton);
        cancelButton.addActionListener(this);
        
        add(buttonPanel, BorderLayout.SOUTH);
    }
    
    public int getMarginX(){
        return marginX;
    }
    
    public int getMarginY(){
        return marginY;
    }
    
    public Project getProject() {
        return this.project;
    }
    
    public boolean changesMade() {
        return changes;
    }
    
    /**
     * Only the title and the selected capacity index are compared with the originals. Each
     * difference adds a line that starts with a newline, and no difference gives an empty string.
     */
    public String getChanges () {
        String changes = "";
        if (!originalName.equals(titleText.getText())) {
            changes += "\nProject " + project.getID() + " " + originalName + " changed to " + titleText.getText();
        }
        if (originalCap != capacityBox.getSelectedIndex()) {
            changes += "\nProject " + project.getID() + " capacity changed from " + originalCap + " to " + capacityBox.getSelectedIndex();
        }
        return changes;
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
        // Edit unlocks the three editable controls and Save. Any other source besides Save and
        // Delete, which here is Cancel, just disposes without setting changes.
        if (ae.getSource() == editButton) {
            capacityBox.setEnabled(true);
            superComboBox.setEnabled(true);
            saveButton.setEnabled(true);
            titleText.setEditable(true);
        } else if (ae.getSource() == saveButton) {
            String text = titleText.getText();
            project.setName(text);
            project.setCapacity(capacityBox.getSelectedIndex());
            // The chosen name is looked up in superList. When it differs from the original
            // supervisor, the project is removed from that supervisor's proposed list and added to
            // the new one before the project's own supervisor is set.
            Supervisor newSuper = superList.getSupervisor((String) superComboBox.getSelectedItem());
            if (!supervisor.equals(newSuper)) {
                supervisor.deleteProposedProject(project);
                newSuper.addProposedProject(project);
                project.setSupervisor(newSuper);
            }
            project.setChanged(true);
            changes = true;
            dispose();
        } else if (ae.getSource() == deleteButton) {
            // Yes marks the project for deletion with capacity -1 and closes the dialog. No closes
            // it without changes. Cancel returns early and keeps the dialog open.
            int ans = JOptionPane.showConfirmDialog(null, "Delete project from project list and pref lists?");
            if (ans == JOptionPane.YES_OPTION) {
                changes = true;
                project.setCapacity(-1);
            } else if (ans == JOptionPane.CANCEL_OPTION) return;
            dispose();
        } else dispose();
        
    }
    
    
    
}
