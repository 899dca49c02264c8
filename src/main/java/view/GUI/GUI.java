package view.GUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.Instance;
import model.Project;
import model.Projects;
import model.Student;
import model.Students;
import model.Supervisor;
import model.Supervisors;

import valrovan.Matching;
import valrovan.MatchingAlgorithm;
import valrovan.NullProjectException;
import valrovan.Operation;
import valrovan.PrefListEntry;
import valrovan.Statistics;

import view.buttons.DeleteArea;
import view.buttons.DndComponent;
import view.buttons.GUIButton;
import view.buttons.PrefListButton;
import view.buttons.ProjectButton;
import view.buttons.RankArea;
import view.buttons.StudentButton;
import view.windows.AboutFrame;
import view.windows.AddProjectDialog;
import view.windows.AddSupervisorDialog;
import view.windows.CompareFrame;
import view.windows.HelpFrame;
import view.windows.PrefProjectDetailsFrame;
import view.windows.ProjectDetailsFrame;
import view.windows.StudentDetailsFrame;
import view.windows.SupervisorDetailsFrame;

/**
 * Main object in program, handles and controls all user activity and input,
 * and makes calls to other classes in the program to return and display results
 *
 */
public class GUI extends JFrame implements ActionListener,MouseListener, MouseMotionListener  {
	private JPanel centerTopPanel;
	private JPanel matchingPanel,westPanel,eastPanel,eastSupButtonPanel,wholeEastPanel;
	private Tab centerPanel;
	private Panel profilePanel,eastProjectPanel;
	private JTextArea instanceTopPanel,instanceBottomPanel,matchingLeftPanel,matchingRightPanel, supText,eastText;
	private JTabbedPane tabbedPane;
	private JScrollPane eastPane, eastSupPane;
	private	File instanceFile;
	private JPanel eastTextPanel, instancePanel;
	private Instance inputInstance;
	private GUIButton pressedButton;
	
	private JMenuBar menuBar;
	private JMenuItem importInstanceMenu,exitMenu,
	saveMenu,saveInstanceMenu,saveAllMenu,saveCurrTab,importMatchingMenu,
	algAllMenu,alg0Menu,alg1Menu,alg2Menu,alg3Menu,alg4Menu,alg5Menu,undoMatchingMenu,newTabMenuItem,deleteTabMenuItem,
	compareMenu,aboutMenu,helpMenu;
	private Dimension panSize,eastSize,eastSupSize;
	private ArrayList<Tab> panelList;
	private Matching matching;
	private int noOfMatching;
	private ArrayList<Matching> matchings;
	private String matchDetails, matchAlgInput;
	public static final int buttonHeight = 30,buttonWidth = 100;
	private int buttonPaddingx = 5, buttonPaddingy = 35;
	private int highlightProj;
	private JPanel centerTopTop,keyPanel,supPanel;
	private JTextArea instanceChangesTextA, matchingChangesTextA;
	private int pressedSuperNo;
	private DndComponent  pressedSQButton;
	private ArrayList<DndComponent>  buttonArray;
	private long time;
	private int matchingRuns;
	private static final int NEW_INSTANCE_TAB = 0,NEW_MATCHING_TAB = 1,EXISTING_MATCHING_TAB = 2;
	private int tabType;//0-new instance tab, 1-new matching tab, 2-existing matching tab
	private static final int INSTANCE_SAVE = 0, TAB_SAVE = 1, ALL_SAVE = 2;
	private HashMap<Student,Project> preallocMap;
	private boolean preAlloc;
	private HashMap<Student,LinkedList<PrefListEntry>> prefListsMap;
	private HashMap<Student,ArrayList<PrefListEntry>> preAllocPrefList ;
		
	private int newInstanceTabs;
	private JButton addStudentButton,addProjectButton, deleteProjectButton,addSuperButton, deleteSuperButton;
	private ProjectDetailsFrame projectFrame;
	private SupervisorDetailsFrame superframe;
	private int projOverCap, projAtCap, noStudentsAllocated;
	private boolean match;//whether the instance file also contains matching data
	
	/**
	 * Constructor for GUI object, sets up the interface view and menubar
	 * and initialises global variables 
	 */
	public GUI() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int height = screenSize.height;
        int width = screenSize.width;
        setLocation(0, 0);
        setSize(width,height-25);
        
        setTitle("Matching Interface");
		// The window's close button does nothing; Exit in the File menu is the way out.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// An empty instance lets the layout methods read counts, all 0, before a file is loaded.
		inputInstance = new Instance(0,0,0);
		panelList = new ArrayList<Tab>();
		addMenuBar();
		layoutWest();
		layoutCenter();
		// This panel becomes index 0, the initial instance tab's panel.
		panelList.add(layoutCenter());
		// noOfMatching is still 0 at this point.
		add(panelList.get(noOfMatching), BorderLayout.CENTER);
		layoutEast();
		noOfMatching = 0;
		matchings = new ArrayList<Matching>();
		matchDetails = "";
		matchAlgInput = "instance.txt";
		tabType = NEW_INSTANCE_TAB;
		highlightProj = 0;
		pressedSuperNo = 0;
		buttonArray = new ArrayList<DndComponent> ();
		matchingRuns = 0;
		preallocMap = new HashMap<Student,Project> ();
		prefListsMap = new HashMap<Student,LinkedList<PrefListEntry>> ();
		newInstanceTabs = 0;
		preAllocPrefList = new HashMap<Student,ArrayList<PrefListEntry>>();
	}
		
	/**
	 * Sets up the layout of the west section of the interface. 
	 * Sets up panels to display summary of instance and matching details
	 */
	public void layoutWest() {
		westPanel = new JPanel();
		westPanel.setLayout(new GridLayout(3,1));
		westPanel.setBackground(Color.white);
		
		//west top panels
		instancePanel = new JPanel();
		instancePanel.setLayout(new GridLayout(2,1));
		instancePanel.setBackground(Color.white);
		instancePanel.setBorder(new TitledBorder(new LineBorder(Color.blue, 3),"Instance Details"));
		
		//summary of original instance
		instanceTopPanel = new JTextArea(); 
		instanceTopPanel.setEditable(false);
		instancePanel.add(instanceTopPanel);
		
		//data with amended instance
		instanceBottomPanel = new JTextArea(); 
		instanceBottomPanel.setEditable(false);
		instancePanel.add(instanceBottomPanel);
		westPanel.add(instancePanel);
		
		//Text area for descriptions of changes made
		instanceChangesTextA = new JTextArea(0, 300); 
		instanceChangesTextA.setText("INSTANCE CHANGES MADE AND MATCHINGS PRODUCED:\n");
		instanceChangesTextA.setBorder(new EtchedBorder());
		instanceChangesTextA.setWrapStyleWord(true);
		instanceChangesTextA.setLineWrap(true);
		instanceChangesTextA.setEditable(false);
		JScrollPane jp = new JScrollPane(instanceChangesTextA);
		jp.setPreferredSize(new Dimension(50,100));
		westPanel.add(jp);
		
		//Text area for descriptions of changes made
		matchingChangesTextA = new JTextArea(0, 300); 
		matchingChangesTextA.setText("MATCHING CHANGES MADE:\n");
		matchingChangesTextA.setBorder(new EtchedBorder());
		matchingChangesTextA.setWrapStyleWord(true);
		matchingChangesTextA.setLineWrap(true);
		matchingChangesTextA.setEditable(false);
		JScrollPane jp2 = new JScrollPane(matchingChangesTextA);
		jp2.setPreferredSize(new Dimension(50,100));
		westPanel.add(jp2);
		
		westPanel.setBorder(new EtchedBorder());
		Dimension d = new Dimension();
		d.height = this.getHeight();
		d.width = 250;
		westPanel.setPreferredSize(d);
		add(westPanel,BorderLayout.WEST);
	}
	
	/**
	 * Additional layout of the top of the center panel
	 */
	public void layoutCenterTop(){
		centerTopTop = new JPanel(new BorderLayout());
		
		//center top panel
		centerTopPanel = new JPanel();
		centerTopPanel.setLayout(new GridLayout(1,1));
		
		//matchings panel top
		matchingPanel = new JPanel(new GridLayout(1,2));
		matchingPanel.setBorder(new TitledBorder(new EtchedBorder(),"Matching Details"));
		matchingPanel.setBackground(Color.white);
		
		//summary of original matching
		matchingLeftPanel = new JTextArea();
		matchingLeftPanel.setEditable(false);
		matchingPanel.add(matchingLeftPanel);
		
		//amended matching data
		matchingRightPanel = new JTextArea();
		matchingRightPanel.setEditable(false);
		matchingPanel.add(matchingRightPanel);
		
		centerTopPanel.add(matchingPanel);
		centerTopTop.add(centerTopPanel,BorderLayout.CENTER);
		centerPanel.add(centerTopTop,BorderLayout.NORTH);

	}
	
	/**
	 * Sets up layout of the center panel to hold details of matching 
	 * @return center panel to be displayed in frame
	 */
	public Tab layoutCenter() {
		centerPanel = new Tab(NEW_INSTANCE_TAB);
		centerPanel.setLayout(new BorderLayout());
		// layoutCenterTop needs centerPanel, and layoutKeyPanel needs the centerTopTop that
		// layoutCenterTop creates.
		layoutCenterTop();
		layoutKeyPanel();
		
		//buttons in JPanel
		profilePanel = new Panel();
		profilePanel.addMouseMotionListener(this);
		profilePanel.addMouseListener(this);
		panSize = new Dimension();
		panSize.height = 40*inputInstance.getNoOfStudents();
		panSize.width = 2000;
		profilePanel.setSize(panSize);
		JLabel lab = new JLabel("Load in instance to start");
		lab.setBounds(400,50,300,80);
		profilePanel.add(lab);
		centerPanel.add(profilePanel);
		centerPanel.setSize(panSize);
		
		return centerPanel;
	}
	
	public void layoutKeyPanel() {
		KeyPanel kp = new KeyPanel();
		centerTopTop.add(kp.getKeyPanel(),BorderLayout.SOUTH);
	}
	
	/**
	 * Sets up layout of the east panel to hold details of projects and supervisors 
	 */
	public void layoutEast() {
		wholeEastPanel = new JPanel();
		wholeEastPanel.setLayout(new BorderLayout());
		
		eastPanel = new JPanel();
		eastPanel.setLayout(new GridLayout(4,1));
		layoutProjectPanels();
		layoutSupervisorPanels();
		wholeEastPanel.add(eastPanel,BorderLayout.CENTER);
		add(wholeEastPanel,BorderLayout.EAST);
	}
	
	/**
	 * layout of project section of east panel
	 */
	public void layoutProjectPanels() {	
		eastText = new JTextArea();
		eastTextPanel = new JPanel();
		eastTextPanel.setBorder(new TitledBorder(new EtchedBorder(),"Project Details"));
		eastTextPanel.setLayout(new BorderLayout());
		Dimension d = new Dimension();
		d.height = 200;
		d.width = 350;
		eastTextPanel.setPreferredSize(d);
		eastText.setPreferredSize(d);
		eastText.setText("  Project Overview\n\n");
		eastText.setEditable(false);
		eastTextPanel.add(eastText,BorderLayout.CENTER);
		JPanel eastButtonPanel = new JPanel();
		
		addProjectButton = new JButton("Add project");
		addProjectButton.setEnabled(false);
		addProjectButton.addActionListener(this);
		eastButtonPanel.add(addProjectButton);
		deleteProjectButton = new JButton("Delete project");
		deleteProjectButton.setEnabled(false);
		deleteProjectButton.addActionListener(this);
		eastButtonPanel.add(deleteProjectButton);
		eastTextPanel.add(eastButtonPanel,BorderLayout.SOUTH);
		
		eastPanel.add(eastTextPanel);
		
		eastProjectPanel = new Panel();
		eastProjectPanel.addMouseListener(this);
		eastProjectPanel.addMouseMotionListener(this);
		Dimension size = new Dimension();
		// Integer division: fewer than 6 projects give height 0, and 12 give 100.
		size.height = 50*(inputInstance.getNoOfProjects()/6);
		size.width = 350;
		eastPane = new JScrollPane(eastProjectPanel);
		eastPane.setPreferredSize(size);
		eastPanel.add(eastPane);
	}
	
	/**
	 * layout of supervisor section of east panel
	 */
	public void layoutSupervisorPanels() {
		//adding supervisor text panel top left	
		supText = new JTextArea();
		supPanel = new JPanel();
		supPanel.setLayout(new BorderLayout());
		supPanel.setBorder(new TitledBorder(new EtchedBorder(),"Supervisor Details"));
		Dimension d = new Dimension();
		d.height = 200;
		d.width = 350;
		supPanel.setPreferredSize(d);
		supText.setPreferredSize(d);
		supText.setText("  Supervisor Overview\n\n");
		supText.setEditable(false);
		supPanel.add(supText, BorderLayout.CENTER);
		JPanel supButtonPanel = new JPanel();
		addSuperButton = new JButton("Add supervisor");
		addSuperButton.setEnabled(false);
		addSuperButton.addActionListener(this);
		supButtonPanel.add(addSuperButton);
		deleteSuperButton = new JButton("Delete supervisor");
		deleteSuperButton.setEnabled(false);
		deleteSuperButton.addActionListener(this);
		supButtonPanel.add(deleteSuperButton);
		supPanel.add(supButtonPanel, BorderLayout.SOUTH);
		
		this.eastPanel.add(supPanel);
			
		eastSupButtonPanel = new JPanel();
		eastSupButtonPanel.setLayout(null);
		Dimension size = new Dimension();
		size.height = 50*(inputInstance.getNoOfSupervisors());
		size.width = 350;
		eastSupButtonPanel.setPreferredSize(size);
		eastSupPane = new JScrollPane(eastSupButtonPanel);
		eastSupPane.setPreferredSize(size);
		eastPanel.add(eastSupPane);
	}
	
	/**
	 * Reads and loads in new instance from the given file,
	 * adds a preallocation if necessary and sets up tabs
	 * and buttons in the GUI for the instance
	 * 
	 * @param fileName File for instance
	 */
	public void readInstanceFile(File fileName) {
		instanceFile = fileName;
		setInstance();
		matching = new Matching();
		if (preAlloc) {
			matching.setMatchingChanges(getPreallocChanges(),true);
		}
		// Index 0 of matchings belongs to the initial instance tab.
		matchings.add(matching);
		noOfMatching ++;
		updateAllPanels();
		importMatchingMenu.setEnabled(true);
		saveInstanceMenu.setEnabled(true);
		undoMatchingMenu.setEnabled(true);
	}
	
	/**
	 * Loads in .txt file into Instance object from matching file 
	 * and sets up instance with relevant data
	 */
	public void setInstance() {	
		match = false;
		FileReader reader = null;
		String line = "";
		Scanner in = null;
		PrintWriter writer = null;
		int noOfProj = 0, noOfStud = 0, noOfSuper = 0;
		int studentWhoRanked = 1;
		
		LinkedList<LinkedList<PrefListEntry>> prefListArray = new LinkedList<LinkedList<PrefListEntry>>();
		ArrayList<String> prefStrings = new ArrayList<String>();
		ArrayList<String> studentNames = new ArrayList<String>();
		ArrayList<String> projectNameList = new ArrayList<String>();
		ArrayList<Integer> projectIDList = new ArrayList<Integer>();
		ArrayList<Integer> projectCapList = new ArrayList<Integer>();
		ArrayList<String> superNameList = new ArrayList<String>();
		ArrayList<Integer> superCapList = new ArrayList<Integer>();
		ArrayList<String> superNameProjList = new ArrayList<String>();
		
		Students stuList = null;
		Projects projectList = null;
		Supervisors supervisorList = new Supervisors();
		
		try {
			try {
				reader = new FileReader(instanceFile);
				in = new Scanner(reader);
				writer = new PrintWriter(matchAlgInput);
				
				int counter = 0;
				// The file is read in fixed sections sized by the counts S, P and V on the first
				// three lines. After them come S student names, S preference lines, P project IDs,
				// P project names and P capacities. Then V supervisor names, V supervisor
				// capacities, and P supervisor names, one per project. For S = 2, P = 3, V = 1
				// these sections are lines 4-5, 6-7, 8-10, 11-13, 14-16, 17, 18 and 19-21. Any
				// line from 22 on sets match, meaning matching data follows the instance.
				while (in.hasNext()) {
					line = in.nextLine();
					counter++;
					if(counter <= 3) {
						if (counter == 1) {
							noOfStud = Integer.parseInt(line);
							stuList = new Students(noOfStud);
						} else if (counter == 2) {
							noOfProj = Integer.parseInt(line);
							projectList = new Projects(noOfProj);
						} else if (counter == 3) {
							noOfSuper = Integer.parseInt(line);
							inputInstance = new Instance(noOfStud, noOfProj, noOfSuper);
						}
					} else if (counter > 3 && counter <= (inputInstance.getNoOfStudents() + 3)) {
						studentNames.add(line);
					} else if (counter > (inputInstance.getNoOfStudents() + 3) && counter <= (2*inputInstance.getNoOfStudents() + 3)) {
						prefStrings.add(line);
					} else if (counter > (2*inputInstance.getNoOfStudents() + 3) && 
								counter <= (inputInstance.getNoOfProjects() + inputInstance.getNoOfStudents()*2 + 3)) { //project IDs
						projectIDList.add(Integer.parseInt(line));
					} else if (counter > (inputInstance.getNoOfProjects() + inputInstance.getNoOfStudents()*2 + 3) //project names
							&& counter <= (inputInstance.getNoOfStudents()*2 + 3 + 2 * inputInstance.getNoOfProjects())) { 
						projectNameList.add(line);
					} else if (counter > (inputInstance.getNoOfStudents()*2 + 3 + 2 * inputInstance.getNoOfProjects())
							&& counter <= (inputInstance.getNoOfStudents()*2 + 3 + 
									2 * inputInstance.getNoOfProjects() + inputInstance.getNoOfProjects())) { //project capacities
						int projCapacity = Integer.parseInt(line);
						projectCapList.add(projCapacity);
					} else if (counter > (inputInstance.getNoOfStudents()*2 + 3 + 2 * inputInstance.getNoOfProjects() + 
							inputInstance.getNoOfProjects())
							&& counter <= (inputInstance.getNoOfStudents()*2 + 3 + 
									2 * inputInstance.getNoOfProjects() + inputInstance.getNoOfProjects() +
									inputInstance.getNoOfSupervisors())) { //super names
						superNameList.add(line);
					} else if (counter > inputInstance.getNoOfStudents()*2 + 3 + 2 * inputInstance.getNoOfProjects() 
							+ inputInstance.getNoOfProjects()
							+ inputInstance.getNoOfSupervisors() &&
							counter <= (inputInstance.getNoOfStudents()*2 + 3 + 
									2 * inputInstance.getNoOfProjects() + inputInstance.getNoOfProjects() +
									2 * inputInstance.getNoOfSupervisors())) { //super capacities
						int superCap = Integer.parseInt(line);
						superCapList.add(superCap);
					} else if (counter > (inputInstance.getNoOfStudents()*2 + 3 + 
							2 * inputInstance.getNoOfProjects() + inputInstance.getNoOfProjects() +
							2 * inputInstance.getNoOfSupervisors())
								&& counter <= (inputInstance.getNoOfStudents()*2 + 3 + 
										3 * inputInstance.getNoOfProjects() + inputInstance.getNoOfProjects() +
										2 * inputInstance.getNoOfSupervisors())) { //supervisor name of each project
						superNameProjList.add(line);
					} else {
						match = true;
					}
				}
				
				for (int i = 0; i < inputInstance.getNoOfSupervisors(); i++) {
					Supervisor s = new Supervisor(i+1, superNameList.get(i), superCapList.get(i));
					supervisorList.addSupervisor(s);
				}
				
				//adds one dummy supervisor
				Supervisor ds = new Supervisor();
				supervisorList.addSupervisor(ds);
				
				for (int i = 0; i < inputInstance.getNoOfProjects(); i++) {
					int projId = projectIDList.get(i);
					String name = projectNameList.get(i);
					int cap = projectCapList.get(i);
					// A project's supervisor is found by exact name, so each name in the last
					// section must equal a line of the supervisor name section.
					Supervisor supe = supervisorList.getSupervisor(superNameProjList.get(i));
					// The first argument is the 0-based position in the file; the second is the
					// project's own ID, which preference lists and getPostByID use.
					Project p = new Project(i,projId, name,supe, cap);	
					projectList.addPost(p);		
				}
				
				studentWhoRanked = 1;
				for (String list : prefStrings) {
					LinkedList<PrefListEntry> prefList = new LinkedList<PrefListEntry>();
					//split using white space
					String[] tokens = list.split("[ ,\\t ]+");	
					String pref = "";
					// The rank is the token's position, so a skipped non-numeric token still uses
					// up a rank. "3, x 5" gives project 3 rank 1 and project 5 rank 3. A leading
					// blank makes an empty first token, so ranks then start at 2.
					for (int i = 0;i < tokens.length;i++) {
						try {
							int pNo = Integer.parseInt(tokens[i]);
							pref += pNo + " ";
							// An ID that is not one of the projects throws NullProjectException,
							// which is caught at the outer level and ends the load as a file not
							// in the format.
							Project p = projectList.getPostByID(pNo);
							PrefListEntry pe = new PrefListEntry(p,(i+1));
							prefList.add(pe);
						} catch (NumberFormatException e) {
							//do nothing
						}	
					}
					prefListArray.add(prefList);//adding to list of preference lists
					studentWhoRanked++;
				}
				
				// Students get IDs 1 to S in file order, so student i takes the (i-1)th name and
				// preference list.
				for (int i = 1; i <= inputInstance.getNoOfStudents(); i++) {
					Student s = new Student(i,prefListArray.get(i-1),studentNames.get(i-1));
					stuList.addStudent(s);
				}
				for (int i = 0; i < inputInstance.getNoOfProjects(); i++) { //set supervisor of each project
					Project p = projectList.getPost(i);
					String name = superNameProjList.get(i);
					Supervisor s = supervisorList.getSupervisor(name);
					p.setSupervisor(s);
					s.addProposedProject(p);
				}
				inputInstance.setProjects(projectList);
				inputInstance.setStudents(stuList);
				inputInstance.setSupervisors(supervisorList);
				
			} finally {
				reader.close();
				if (writer != null)
					writer.close();
			}	
		} catch	(IOException e) {
			// Any I/O failure while reading ends the program.
			JOptionPane.showMessageDialog(null,"filename file not found, program terminating","Warning",JOptionPane.WARNING_MESSAGE);
			System.exit(0);
		} catch (NullProjectException e) {
			throw new NumberFormatException("unknown project ID");
		}
}
	
	/**
	 * Add the student buttons/objects to the GUI
	 */
	public void addStudentButtons() {
		noStudentsAllocated = 0;
		buttonArray.clear();
		int maxPrefListLength = 0;
		int yPadding = 40;
		int marginX = 60;
		try {
			if (tabType == NEW_MATCHING_TAB) //add stu buttons to last tab 
				centerPanel = panelList.get(panelList.size()-1);
			else if (tabType == EXISTING_MATCHING_TAB)   //add student buttons to matching tab
				centerPanel = panelList.get(tabbedPane.getSelectedIndex());
			else if (tabType == NEW_INSTANCE_TAB) //add student buttons to instance tab
				centerPanel = panelList.get(panelList.size()-1);
				
			// The profile panel is shared by all tabs and is moved into this tab's new scroll pane
			// below, since a Swing component has only one parent at a time.
			centerPanel.removeAll();
			this.profilePanel.removeAll();
			// Assignment fields are set again from the chosen matching while the buttons are
			// built.
			inputInstance.resetStudents();
			
			int studentY = 5;
			addStudentButton = new JButton("Add student");
			addStudentButton.setBounds(30, studentY, 200, 30);
			addStudentButton.addActionListener(this);
			// With only the initial instance loaded, this is the read-only first tab.
			if (noOfMatching == 1) 
				addStudentButton.setEnabled(false);
			profilePanel.add(addStudentButton);
			studentY += yPadding;
			
			JLabel studentLabel = new JLabel("Student");
			JLabel prefListlabel = new JLabel("Preference List:  Highest ranked  >>  Lowest Ranked");
			studentLabel.setBounds(marginX,studentY,100,30);
			prefListlabel.setBounds(190,studentY,400,30);
			profilePanel.add(studentLabel);
			profilePanel.add(prefListlabel);

			int i = 0;
			for (Student student : inputInstance.getApps()) {
				if (student!=null) {
					if (student.isRealApplicant()) {		
						// Rows are 40 pixels apart and start below the button and label rows, so
						// the first student sits at y = 85 and the second at 125. i counts only
						// shown students, so skipped entries leave no gap.
						studentY = (i+1)*yPadding + (yPadding + 5);

						DeleteArea delBox = new DeleteArea(new Point(5,studentY), 30,DndComponent.FILL_IN,student);
						delBox.addMouseListener(this);

						//temporary student button
						StudentButton stuBut = new StudentButton(new Point(marginX,studentY),  30, DndComponent.FILL_IN,student);
						stuBut.addMouseListener(this);

						// Rank area 1 sits before the first preference button, and the area after
						// the jth button has rank j+2. A project dropped on rank area r therefore
						// becomes rank r.
						RankArea filler1 = new RankArea(new Point(90+marginX,studentY),30,DndComponent.OUTLINE,student,1);						
						filler1.addMouseListener(this);
					
						int counter = 0;
						LinkedList<PrefListEntry> preList = student.getPrefList();
						//needed to calculate width of panel
						if (preList.size()>maxPrefListLength)
							maxPrefListLength = preList.size();

						profilePanel.add(delBox);
						buttonArray.add(delBox);
						
						profilePanel.add(stuBut);
						buttonArray.add(stuBut);
						
						profilePanel.add(filler1);
						buttonArray.add(filler1);

						for (int j=0;j<preList.size();j++) {
							Project proj = student.getProjectRanked(j).getPost();
							int projID = proj.getID();
							
							// Preference buttons are 120 pixels apart starting at x = 180, with
							// rank areas at x = 270, 390 and so on between them.
							PrefListButton prefBut = new PrefListButton(new Point(120+marginX+counter*30*4,studentY),30,DndComponent.FILL_IN,student,proj);
							prefBut.setToolTipText(student.getProjectRanked(j).getPost().getName());
							prefBut.addMouseListener(this);
							prefBut.setFillColor(DndComponent.DEFAULT_BLUE);

							RankArea filler = new RankArea(new Point(180+marginX+30+counter*120,studentY),30,DndComponent.OUTLINE,student,j+2);
							filler.addMouseListener(this);
							
							//if a project has been allocated to a student, set to coloured button
							if (noOfMatching>0) {
								if (tabType == NEW_MATCHING_TAB)   //add student buttons to matching tab
									matching = matchings.get(noOfMatching-1);
								else if (tabType == NEW_INSTANCE_TAB) //add student buttons to instance tab
									matching = matchings.get(matchings.size()-1);
								else if (tabType == EXISTING_MATCHING_TAB) 
									matching = matchings.get(tabbedPane.getSelectedIndex());
									
								Project p = inputInstance.getPostByID(projID);
								if (matching.contains(student, p)) {
									prefBut.setFillColor(DndComponent.ASSIGNED_COLOR);
									student.setAssignedProject(inputInstance.getPostByID(projID));
									stuBut.setStudent(student);
									student.setAssignedRank(j + 1);
									student.getProjectRanked(j).setPost(inputInstance.getPostByID(projID));
								
									// Only real applicants count towards capacity. Going over
									// capacity gives the warning colour, and being exactly at a
									// non-zero capacity gives a border.
									int assignees = 0;
									for (Student s : matching.getAssignees(p)) {
										if (s.isRealApplicant())
											assignees++;
									}
									
									if (assignees > p.getCapacity()) {
										prefBut.setFillColor(DndComponent.WARNING_COLOR);
										repaint();
									} else if (assignees == p.getCapacity() && p.getCapacity() != 0) {
										prefBut.setLine();
										prefBut.setIfBorder(true);
									}
								}
								
								if (p.getID() == highlightProj) 
									prefBut.setForeground(Color.red);
							}
														
							profilePanel.add(prefBut);
							profilePanel.add(filler);
							buttonArray.add(filler);
							buttonArray.add(prefBut);
							counter++;
						}
						i++;

						if (student.getAssignedProject() == null) 
							stuBut.setFillColor(DndComponent.WARNING_COLOR);						
						else {
							stuBut.setFillColor(Color.LIGHT_GRAY);
							noStudentsAllocated ++;
						}
						
						stuBut.repaint();
					}
				} 
			}
			
			// Statistics go to whichever matching the field holds at this point;
			// addOriginalDetails reads them afterwards.
			Statistics stats = new Statistics(maxPrefListLength, inputInstance.getStudents());
			matching.addStats(stats);
			
			JScrollPane centerPanelP = new JScrollPane(profilePanel);
			centerPanelP.setAutoscrolls(true);
			// The width allows 190 pixels per entry of the longest preference list, so 3 entries
			// give 570.
			panSize.height= 40*(inputInstance.getNoOfStudents()+1)+yPadding+5;
			panSize.width = maxPrefListLength*190;

			profilePanel.setPreferredSize(panSize);
			profilePanel.setSize(panSize);
			profilePanel.revalidate();
			
			centerPanel.add(centerPanelP,BorderLayout.CENTER);
			centerPanel.add(centerTopTop,BorderLayout.NORTH);
			centerPanel.revalidate();
		} catch (NullProjectException e) {}
	}
	
	/**
	 * Adds all preallocations affecting the selected instance
	 */
	private void addPreAlloc(){
		if (noOfMatching>0) {
			Matching m = null;
			
			m = matchings.get(noOfMatching-1);
			
			for (Student s1 : inputInstance.getApps()) {
				//restore assignments already held in the matching
				if (m.contains(s1) && s1.isRealApplicant()) {
					s1.setAssignedProject(m.getAssignedProject(s1));
					s1.setAssignedRank(s1.getRankOfProject(m.getAssignedProject(s1)));
				}
			}
			
			
			Set<Student> stuSet = preallocMap.keySet();
			for (Student s : stuSet) {
				Project p = preallocMap.get(s);
				s.setAssignedProject(p);
				s.setAssignedRank(s.getRankOfProject(p));
				m.addPair(s,p);
			}
		}
	}	
	
	/**
	 * Add supervisor buttons to display in various tabs
	 */
	private void addSupervisorButtons() { 
		inputInstance.sortSuper();
		
		eastSupButtonPanel.removeAll();		
		
		int sbutcounter = 0;
		int supery = 0;
		int superx = 0;
		for (int i = 0; i < inputInstance.getSuperCount(); i++) {
			if (inputInstance.getSupervisor(i).getID()!=0) { //dont display dummy supervisor
				// Three buttons per row: x is 0, 105 or 210, and each row is 35 pixels below the
				// last.
				if (sbutcounter ==3) {
					superx = 0;
					supery += buttonPaddingy;
					sbutcounter = 0;
				}
				Supervisor s = inputInstance.getSupervisor(i);
				GUIButton sbutton = new GUIButton(0,0,s.getID());
				sbutton.setBounds(superx, supery, buttonWidth, buttonHeight);
				// The label is the last word of the name in upper case, and the tooltip adds the
				// first character, so the name must not be empty.
				String[] tokens = s.getName().split("[ ]");
				char initial = tokens[0].charAt(0);
				String surname = tokens[tokens.length-1].toUpperCase();
				sbutton.setText(surname);
				sbutton.setToolTipText("" + initial +". "+surname);

				ArrayList<Project> superProposedProjs = s.getSupervisorProposalProjects();
				int assignedStud = 0;
				ArrayList<Student> assigned = new ArrayList<Student> ();
				if (noOfMatching>0) {
					for (Project p : superProposedProjs) {
						if (matching.contains(p)) {
							assigned = matching.getAssignees(p);
							for (Student stu : assigned) {
								if (stu.isRealApplicant())
									assignedStud++;
							}
						}
					}
				}
				// Zero assigned leaves the default colour. Reaching a non-zero capacity adds a red
				// border, and exceeding it uses the warning colour.
				if (assignedStud > 0 && assignedStud < s.getCapacity()) {
					sbutton.setBackground(DndComponent.ASSIGNED_COLOR);
				} else if (assignedStud == s.getCapacity() && s.getCapacity() != 0) {
					sbutton.setBackground(DndComponent.ASSIGNED_COLOR);
					Border redBorder = new LineBorder(DndComponent.WARNING_COLOR, 3);
					sbutton.setBorder(redBorder);
				} else if (assignedStud > s.getCapacity()) {
					sbutton.setBackground(DndComponent.WARNING_COLOR);
				}
				s.setNumAssigned(assignedStud);
			
				sbutton.addActionListener(this);
				eastSupButtonPanel.add(sbutton);
						
				sbutton.repaint();
											
				sbutcounter++;
				superx = sbutcounter*(buttonWidth + buttonPaddingx);
			}
		}

		int padding = buttonPaddingy - buttonHeight;
		// The division is done on ints before the cast: 7 supervisors give 7/3 = 2 rows, so the
		// height is 35 * 3 = 105.
		int rows = (int)Math.ceil((double)(inputInstance.getNoOfSupervisors()/3));
		eastSupSize = new Dimension();
		eastSupSize.height = (buttonHeight+padding)*(rows+1);
		eastSupSize.width =(buttonWidth + buttonPaddingx)*3; 
		eastSupButtonPanel.setPreferredSize(eastSupSize);
		eastSupButtonPanel.setSize(eastSupSize);
		eastSupButtonPanel.revalidate();
		eastSupButtonPanel.repaint();
		eastSupPane.setPreferredSize(eastSupSize);
		eastSupPane.setSize(eastSupSize);
		eastSupPane.revalidate();
		eastPane.revalidate();
	}
	
	/**
	 * Adds project buttons to east panel to display in various tabs
	 */
	private void addProjectButtons() {	
		projAtCap = 0;
		projOverCap = 0;
		this.eastProjectPanel.removeAll();
		inputInstance.sortProjects();
		int pbutcounter = 0;
		int projecty = 0;
		// Column 0 starts at x = 3; columns 1 and 2 start at 105 and 210.
		int projectx = 3;
		for (int i = 0; i < inputInstance.getProjectCount(); i++) {
			Project p = inputInstance.getPost(i);
			if (pbutcounter ==3) {
				projectx = 3;
				projecty += buttonPaddingy;
				pbutcounter = 0;
			}
			ProjectButton pbutton = new ProjectButton(new Point(projectx,projecty),30,DndComponent.FILL_IN, null,p);
			pbutton.addMouseListener(this);
			pbutton.addMouseMotionListener(this);
			
			if (noOfMatching>0) {
				ArrayList<Student> as = null;
				int assigned = 0;
				
				if (matching.contains(p)) {
					as = matching.getAssignees(p);
					for (Student stu : as) {
						if (stu.isRealApplicant())
							assigned++;
					}
					if (assigned > p.getCapacity()) {
						projOverCap++;
						pbutton.setFillColor(DndComponent.WARNING_COLOR);
					} else if (assigned == p.getCapacity() && p.getCapacity() != 0) {
						pbutton.setFillColor(DndComponent.ASSIGNED_COLOR);
						pbutton.setLine(DndComponent.WARNING_COLOR);
						pbutton.setIfBorder(true);
						projAtCap++;
					} else {
						if (assigned != 0)
							pbutton.setFillColor(DndComponent.ASSIGNED_COLOR);
					}	
				}				
			}
			pbutton.repaint();
			eastProjectPanel.add(pbutton);

			pbutcounter++;
			projectx = pbutcounter*(buttonWidth + buttonPaddingx);
		}
		eastSize = new Dimension();
		int padding = buttonPaddingy - buttonHeight;
		int rows = 0;
		rows = (int)Math.ceil((double)(inputInstance.getNoOfProjects()/3));
			
		eastSize.height = (buttonHeight+padding)*(rows+1);
		eastSize.width =(buttonWidth + buttonPaddingx)*3; 		
		eastProjectPanel.setPreferredSize(eastSize);
		eastProjectPanel.revalidate();
		eastPane.revalidate();

	}
	
	/**
	 * Updates the east panel which displays details of the projects
	 */
	public void updateProjectTextPanel() {
		String text;
		
		text= "  Project Overview\n\n" +
		  "  Total no of projects: " + inputInstance.getProjectCount() + "\n\n" +
		  "  Total no allocated: " + noStudentsAllocated + "\n" +
		  "  Projects at capacity: " + projAtCap + "\n" +
		  "  Projects over capacity: " + projOverCap;

		eastText.setText(text);
	}
	
	/**
	 * Updates the east panel which displays details of the supervisors
	 */
	public void updateSupervisorTextPanel() {		
		int superAtCap = 0, superOverCap = 0;
		// A set, so each supervisor with a real applicant on any of their projects is counted
		// once.
		TreeSet<Supervisor> alloc = new TreeSet<Supervisor> () ;

		if (matchings.size()>0) {
			for (Project p : inputInstance.getJobs()) {
				if (matching.contains(p)) {
					ArrayList<Student> s = matching.getAssignees(p);
					for (Student stu : s) {
						if (stu.isRealApplicant())
							alloc.add(p.getSupervisor());
					}
				}
			}
	
			for (Supervisor s : inputInstance.getSuperList()) {
				// A supervisor with no capacity counts as over capacity as soon as anyone is
				// assigned.
				if (s.getCapacity() == 0 && s.getNumAssigned() > 0) {
					superOverCap++;
				} else if (s.getNumAssigned() > s.getCapacity()) {
					superOverCap++;
				} else if (s.getNumAssigned() == s.getCapacity() && s.getCapacity() != 0) {
					superAtCap++;
				}
			}
		}
		String text = "  Supervisor Overview\n\n  Total no of supervisors: " +
		  (inputInstance.getSuperCount()-1)+ "\n\n" + "  Total no allocated: " + 
		  alloc.size() + "\n" + "  Supervisors at capacity: " + superAtCap + "\n" + 
		  "  Supervisors over capacity: " + superOverCap;
		supText.setText(text);
	}
		
	/**
	 * Repopulates various parts of GUI to display the correct data
	 */
	public void updateAllPanels() {		
		wholeEastPanel.removeAll();
		// Order matters. addStudentButtons sets the matching, its statistics and
		// noStudentsAllocated. addProjectButtons counts projects at and over capacity before
		// updateProjectTextPanel shows them. addSupervisorButtons stores each supervisor's
		// assigned count before updateSupervisorTextPanel reads it.
		addStudentButtons();
		addProjectButtons();
		updateProjectTextPanel();
		addSupervisorButtons();
		updateSupervisorTextPanel();
		addOriginalDetails();
		updateAmendedDetails();
		eastPanel.revalidate();
		wholeEastPanel.add(eastPanel, BorderLayout.CENTER);
		wholeEastPanel.revalidate();
		wholeEastPanel.repaint();
	}
		
	/**
	 * Initialises menu items on menubar
	 */
	public void addMenuBar() {
		menuBar = new JMenuBar();
		setJMenuBar(menuBar);
	
		makeFileMenu();
		makeEditMenu();
		makeMatchingMenu();
		makeHelpMenu();
	}
	
	/**
	 * Adds items to the File menu in the menubar
	 */
	public void makeFileMenu(){
		JMenu fileMenu = new JMenu("File");
		menuBar.add(fileMenu);

		importInstanceMenu = new JMenuItem("Load in instance");
		importInstanceMenu.addActionListener(this);

		exitMenu = new JMenuItem("Exit");
		exitMenu.addActionListener(this);
		
		newTabMenuItem = new JMenuItem("New instance tab");
		newTabMenuItem.addActionListener(this);
		newTabMenuItem.setEnabled(false);
			
		JMenu saveMenu = new JMenu("Save");
		saveInstanceMenu = new JMenuItem("Save Instance");
		saveInstanceMenu.addActionListener(this);
		saveInstanceMenu.setEnabled(false);
		
		saveCurrTab = new JMenuItem("Save current tab");
		saveCurrTab.addActionListener(this);
		saveCurrTab.setEnabled(false);
		
		saveAllMenu = new JMenuItem("Save All");
		saveAllMenu.addActionListener(this);
		saveAllMenu.setEnabled(false);
		
		saveMenu.add(saveInstanceMenu);
		saveMenu.add(saveCurrTab);
		saveMenu.add(saveAllMenu);

		fileMenu.add(importInstanceMenu);
		fileMenu.add(newTabMenuItem);
		fileMenu.add(saveMenu);
		fileMenu.add(exitMenu);
	}
	
	/**
	 * Adds items to the Matching menu in the menubar
	 */
	public void makeMatchingMenu() {
		JMenu matchingMenu = new JMenu("Matching");
		
		importMatchingMenu = new JMenuItem("Load in Matching");
		importMatchingMenu.addActionListener(this);
		if (instanceFile==null)
			importMatchingMenu.setEnabled(false);
		algAllMenu = new JMenu("Run Algorithm");
		algAllMenu.setEnabled(false);
		alg0Menu = new JMenuItem("All Matchings");
		alg0Menu.addActionListener(this);
		algAllMenu.add(alg0Menu);

		alg1Menu = new JMenuItem("Greedy Max Matching");
		alg1Menu.addActionListener(this);
		algAllMenu.add(alg1Menu); 
		
		alg2Menu = new JMenuItem("Generous Max Matching");
		alg2Menu.addActionListener(this);
		algAllMenu.add(alg2Menu);
		
		alg3Menu = new JMenuItem("Mincost Max Matching");
		alg3Menu.addActionListener(this);
		algAllMenu.add(alg3Menu);
		
		alg4Menu = new JMenuItem("Greedy Generous Matching");
		alg4Menu.addActionListener(this);
		algAllMenu.add(alg4Menu);
		
		alg5Menu = new JMenuItem("Naive Greedy Matching");
		alg5Menu.addActionListener(this);
		algAllMenu.add(alg5Menu);
			
		compareMenu = new JMenuItem("Compare");
		compareMenu.setEnabled(false);
		compareMenu.addActionListener(this);
			
		matchingMenu.add(importMatchingMenu);
		matchingMenu.add(algAllMenu);
		matchingMenu.add(compareMenu);

		menuBar.add(matchingMenu);
	}
	
	/**
	 * Creates help menu items and adds to menubar 
	 */
	public void makeHelpMenu() {
		JMenu helpMenu1 = new JMenu("Help");
		helpMenu = new JMenuItem("Help");
		helpMenu.addActionListener(this);
		aboutMenu = new JMenuItem("About");
		aboutMenu.addActionListener(this);
		helpMenu1.add(helpMenu);
		helpMenu1.add(aboutMenu);
		menuBar.add(helpMenu1);
	}
	
	/**
	 * Creates edit menu items and adds to menubar
	 */
	public void makeEditMenu() {
		JMenu editMenu = new JMenu("Edit");
		deleteTabMenuItem = new JMenuItem("Delete selected tab");
		deleteTabMenuItem.addActionListener(this);
		deleteTabMenuItem.setEnabled(false);
		editMenu.add(deleteTabMenuItem);
		
		undoMatchingMenu = new JMenuItem("Undo");
		undoMatchingMenu.addActionListener(this);
		undoMatchingMenu.setEnabled(false);
		editMenu.add(undoMatchingMenu);
		
		menuBar.add(editMenu);
	}
	
	/**
	 * Allows user to select a file from their computer, intended to be used for 
	 * uploading matchings or instances
	 * 
	 * @return File that has been loaded in 
	 * @throws IOException
	 */
	public File getFile() throws IOException {
		File selectedFile = null;
		JFileChooser openFile = new JFileChooser();
		if (openFile.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
			selectedFile = openFile.getSelectedFile();
		// Cancelling the chooser leaves the result null.
		if (selectedFile == null)
			JOptionPane.showMessageDialog(null, "No file selected");
		
		return selectedFile;
	}
	
	/**
	 * Reads in a matching file and places the loaded data intoa Matching object.
	 * Also sets up a new tab in the GUI to display the loaded Matching 
	 * 
	 * @param mFile Matching file that will be loaded in
	 * @param instance True if file is instance file
	 * @throws NumberFormatException
	 */
	public void readMatchingFile(File mFile,boolean instance) throws NumberFormatException {
		Random numGen = new Random();
		
		Color col = null;
		int colRGB = 14000000;
		
		//pick a random colour for the matching tab
		while (colRGB > 9000000) {
			col = new Color(numGen.nextInt(256),numGen.nextInt(256),numGen.nextInt(256));
			colRGB = Math.abs(col.getRGB());
		}
		
		FileReader fr = null;
		Scanner in = null;
		String line = "";
		// counter tracks the position within one matching block. 0 skips the instance lines, 1
		// waits for a title and 2-5 pass summary lines. 6 reads pairs, 7 waits for the assignment
		// table header, and 8 onward counts project rows. skippedLines counts skipped instance
		// lines and stays -1 when the file holds only matchings.
		int counter = 0;
		int skippedLines = -1;
		// When instance is true, the instance lines at the head of the file are skipped first;
		// otherwise reading starts at the title state.
		if (!instance)
			counter = 1;
		else
			skippedLines = 0;
		matching = null;
		String matchName = "";
		try {
			try {
				try {
					fr = new FileReader(mFile);
					in = new Scanner(fr);
					
					while (in.hasNext()) {
						line = in.nextLine();
						// The instance part has 3 + 2S + 4P + 2V lines. These are the counts, the
						// names and preferences, then ID, name, capacity and supervisor for each
						// project, then name and capacity for each supervisor.
						if (counter == 0 && 
							(skippedLines < (3+inputInstance.getNoOfStudents()*2+inputInstance.getNoOfProjects()*4
									+inputInstance.getNoOfSupervisors()*2))
								) {
							skippedLines++;
							
						}//skip instance details
						else if (skippedLines == (3+inputInstance.getStuCount()*2+inputInstance.getProjectCount()*4
									+inputInstance.getSuperCount()*2)) 
								counter = 1;			
						else if (counter == 1 && !line.equals("")){//Title of matching
							matchName = line;
							counter++;
							matching = new Matching();
							matching.setName(matchName);
						} else if (counter > 1 && counter < 5) { //matching summary lines
							counter++;
						} else if (counter == 5) //match details
							counter++;
						else if (counter==6) {
							if (!line.equals("")) {
								//split using white space
								String[] tokens = line.split("[ ,\\t,\\n ]+");	
								
								Student student = inputInstance.getStudentByName(tokens[0].trim());
								if (student != null) {
									Project p = inputInstance.getPostByID(Integer.parseInt(tokens[1].trim()));
									p.addToAssignedApplicants(student, Integer.parseInt(tokens[2].trim()));

									matching.addPair(student,p);
								}
							} else 
								counter=7;
						}  else if (counter==7) {
							// Only a line exactly equal to the table header written by save moves
							// on to state 8. Every other line here, the unmatched applicants list
							// included, is passed over. This header text must stay identical to
							// the one save writes.
							if (!line.equals("Unmatched applicants")
									&& line.equals("Post  Places filled Capacity          Assignees")) {
								if (line.equals("Post  Places filled Capacity          Assignees")) {
									counter = 8;
								} else if (!line.equals("") && !line.equals("Post  Places filled Capacity          Assignees")) { // unallocated student
									Student student = inputInstance.getStudent(Integer.parseInt(line));
									student.setAssignedProject(null);
								} else
									counter=8;
							}
						} else if (counter >=8 && counter <  8+inputInstance.getNoOfProjects()-1) {//project details	
								counter++;
						} else if (counter ==  8+inputInstance.getNoOfProjects()-1) {//create a new matching and tab							
							noOfMatching++;
							matching.setMatchDetails(matchDetails);
							if (preAlloc) {
								matching.setMatchingChanges(getPreallocChanges(),true);
							}
							else
								matching.setMatchingChanges(" ",false);
							matchings.add(matching);						
							tabType = NEW_MATCHING_TAB;						
							makeMatchingTabs(matchName, col);		
							counter++;
						} else if (counter >=8+inputInstance.getNoOfProjects() &&
								counter <  8+inputInstance.getNoOfProjects()+1) {
							counter++;
						} 
						else 
							counter = 1;
					}					
					
					
					// The west panel is rebuilt with fresh scroll panes around the two change text
					// areas, which Swing moves out of their old panes.
					westPanel.removeAll();
					westPanel.add(instancePanel);
					JScrollPane jp = new JScrollPane(instanceChangesTextA);
					jp.setPreferredSize(new Dimension(50,100));
					westPanel.add(jp);	
					instanceChangesTextA.revalidate();
					JScrollPane jp2 = new JScrollPane(matchingChangesTextA);
					jp2.setPreferredSize(new Dimension(50,100));
					westPanel.add(jp2);
					westPanel.revalidate();
				} finally {
					if (fr!=null)
						fr.close();
				}
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null, "File not found");
				return;
			}
			
		} catch (NullProjectException e) {
			JOptionPane.showMessageDialog(null, "File contains invalid project IDs");
		}
		
		saveAllMenu.setEnabled(true);
		saveCurrTab.setEnabled(true);
	}
		
	/**
	 * Gets preallocation changes applicable to an instance to be written to the 
	 * changes section of a Matching object 
	 * 
	 * @return String of changes made
	 */
	public String getPreallocChanges(){
		String str = "\n**PREALLOCATION**";
		for (Student s : preallocMap.keySet()) {
			str += "\nStudent " + s.getDisplayName() + " assigned to project" + preallocMap.get(s).getID();
		}
		str += "\n    ****    \n";
		return str;
	}
	
	/**
	 * Creates the JTabbedPane and sets up the first (default) tab on the pane 
	 */
	public void makeTabs() {
		tabbedPane = new JTabbedPane();
		tabbedPane.add("Initial instance", centerPanel);
		add(tabbedPane, BorderLayout.CENTER);
	}
		
	/**
	 * Adds new tabs onto the JTabbedPane
	 * 
	 * @param name Name for the matching tab
	 * @param c Color specific to the matching
	 */
	public void makeMatchingTabs(String name, Color c) {
		tabbedPane.addChangeListener(new TabListener());
		
		Tab panel = layoutCenter();
		if (tabType == NEW_MATCHING_TAB)
			panel.setType(NEW_MATCHING_TAB);
		panelList.add(panel);
		if (preAlloc) {		
			addPreAlloc();
			name += "+Prealloc";
		}
		inputInstance.sortStudents();
		updateAllPanels();

		// matchings, panelList and the tabs share indexes, so the newest panel and matching are
		// both at the last position.
		Tab newTab = panelList.get(matchings.size()-1);
		Matching m = matchings.get(matchings.size()-1);
	
		// Matching tabs are numbered by matchingRuns, instance tabs by newInstanceTabs.
		if (tabType == NEW_MATCHING_TAB) {
			tabbedPane.addTab(name+" ("+ matchingRuns+")", newTab); 
			m.setTabname(name+" ("+ matchingRuns+")");
		} else {
			tabbedPane.addTab(name+" ("+ newInstanceTabs+")", newTab); 
			m.setTabname(name+" ("+ newInstanceTabs+")");
		}
		// noOfMatching-1 must equal the index of the tab just added.
		tabbedPane.setBackgroundAt(noOfMatching-1, c);
		tabbedPane.setSelectedIndex(tabbedPane.getTabCount()-1);
		
		// Comparing needs at least one matching besides the initial instance and the first
		// instance tab.
		if (noOfMatching>2) {
			compareMenu.setEnabled(true);
		}
	}
	
	/**
	 * Gets stats on instance or matching when initially created and sets 
	 * text on initial instance/matching panel in the west of the GUI. Also
	 * processes matching stats from a matching file 
	 */
	public void addOriginalDetails() {
		String line = "*******************";
		String instanceDetails = inputInstance.getInitialDetails();
		
		// Only a newly built tab takes the fresh statistics as its original details; an existing
		// tab keeps the text stored when it was made.
		if (tabType == NEW_MATCHING_TAB ||tabType == NEW_INSTANCE_TAB) {
			Statistics stats = matching.getStats();
				matching.setMatchDetails("\nMatching Details\n"+ line+ "\n" +
						  stats.toString() + "\n");
		}
		instanceTopPanel.setText(instanceDetails);
		matchingLeftPanel.setText(matching.getMatchDetails());
	}
		
	/**
	 * Gets data ona Matching or instance currently selected in the GUI and sets
	 * text in the east panel of the GUI
	 */
	public void updateAmendedDetails() {
		String amendMatchDetails = "";
		String line = "*******************************";
		
		if (noOfMatching > 1 && matchingRuns >0) {
			// The statistics are read before the field is switched to the selected tab's matching.
			Statistics stats = matching.getStats();
			amendMatchDetails = "\nAmended Matching Details\n" + line + "\n" +
					stats.toString() + '\n';
			matching = matchings.get(tabbedPane.getSelectedIndex());
		}
		
		matchingChangesTextA.setText(matching.getMatchingChanges());
		
		if (inputInstance.getChanged()){
			String amendInstanceDetails =       "\nAmended Instance Details\n" + line +
			 	"\n No. of Students: " + inputInstance.getRealStu() +
			 	"\n" +
			 	" No. of Projects: " + inputInstance.getProjectCount() +
			 	"\n" +
			 	" No. of Supervisors: " + (inputInstance.getSuperCount()-1) + '\n';
			instanceBottomPanel.setText(amendInstanceDetails);
		}
		
		if (matching.getAnyChanges()) 
			matchingRightPanel.setText(amendMatchDetails);
		else 
			matchingRightPanel.setText(" ");
		
		// With a preallocation, the amended matching panel is left blank.
		if (preAlloc)
			matchingRightPanel.setText(" ");
	}
	
	/**
	 * Processes actions performed on the interface frame e.g. menu items
	 * and points to other methods in the class for additional processing
	 * 
	 * @param ae an event which indicates that a component-defined action occurred. 
	 */
	public void actionPerformed(ActionEvent ae){
		if (ae.getSource() == importInstanceMenu) { //importing in instance file
			processLoadInInstance();
		} else if (ae.getSource() == importMatchingMenu) { //import matchings
			processImportMatching();
		} else if (ae.getSource() == this.saveInstanceMenu) {//save instance
			try {
				save(INSTANCE_SAVE);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null, "File could not be saved");
			}
		} else if (ae.getSource() == this.saveAllMenu) {//save all matchings and instance
			try {
				save(ALL_SAVE);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null, "File could not be saved");
			}
		} else if (ae.getSource() == this.saveCurrTab) {//save current tab
			try {
				save(TAB_SAVE);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null, "File could not be saved");
			}
		} else if (ae.getSource() == undoMatchingMenu) {//undo last change
			undo();
		} else if (ae.getSource() == compareMenu) {//compare alg menu
			compare();
		} else if (ae.getSource() == alg0Menu) //run all algorithms
			processAlgorithmRun(0,"\n\n**ALL MATCHINGS PRODUCED**\n");
		else if (ae.getSource() == alg1Menu) //run greedy
			processAlgorithmRun(1,"\n\n**GREEDY MAX MATCHING PRODUCED**\n");
		else if (ae.getSource() == alg2Menu) //run generous
			processAlgorithmRun(2,"\n\n**GEN MAX MATCHING PRODUCED**\n");
		else if (ae.getSource() == alg3Menu) //run mincost
			processAlgorithmRun(3,"\n\n**MINCOST MAX MATCHING PRODUCED**\n");
		else if (ae.getSource() == alg4Menu) //run greedy gen
			processAlgorithmRun(4,"\n\n**GREEDY GEN MAX MATCHING PRODUCED**\n");
		else if (ae.getSource() == alg5Menu) //run naive greedy
			processAlgorithmRun(5,"\n\n**NAIVE GREEDY MATCHING PRODUCED**\n");
		else if (ae.getSource() == newTabMenuItem) //make a new instance tab
			processNewTab();
		else if (ae.getSource() == deleteTabMenuItem) //deleting a matching tab
			processDeleteTab();
		else if (ae.getSource() == exitMenu) { //close screen
			System.exit(0);
		} else if (ae.getSource() == helpMenu) {//help menu
			new HelpFrame();
		} else if (ae.getSource() == aboutMenu) {//about menu
			new AboutFrame();
		} else if (ae.getSource()==addProjectButton) //add proj button in has been pressed
			processAddProjButton();
		else if (ae.getSource()==deleteProjectButton) //delete proj button has been pressed
			processDeleteProjButton();
		else if (ae.getSource() == addSuperButton)
			processAddSupervisor();
		else if (ae.getSource() == deleteSuperButton)
			processDeleteSuperButton();
		else if (ae.getSource() == addStudentButton)
			processAddStudentButton();
		else {
			// Any other source is taken to be a supervisor button; ID 0 and the first tab open no
			// details.
			pressedButton = (GUIButton)ae.getSource();
			if (pressedButton.getSupervisor()!= 0) {
				if(tabbedPane.getSelectedIndex()!= 0) {
					
					pressedSuperNo = pressedButton.getSupervisor();
					processSupervisorDetailsFrame();
				}
			} 
		}
	}

	/**
	 * Displays a frame comparing all matchings loaded
	 */
	private void compare() {
		CompareFrame cf = new CompareFrame(matchings);
		cf.setVisible(true);
	}
	
	/**
	 * Adds a new student to the instance and displays a frame
	 * for editing the new student's details
	 */
	private void processAddStudentButton() {
		// The new ID follows the current student count, passing over IDs still in use after a
		// deletion.
		int stuID = inputInstance.getStuCount()+1;
		while (inputInstance.getStudentById(stuID) != null)
			stuID++;
		Student stu = new Student(stuID,true);
		inputInstance.addStudent(stu);
		inputInstance.sortStudents();
		inputInstance.setChanged();
		
		matching.setChanged(true);
		
		updateAllPanels(); 
		updateStudentChanges(stu);
		
		instanceChangesTextA.append("\nStudent " + stu.getID() + " added to student list");
	}
	
	/**
	 * Reverses student allocation/ranking changes 
	 */
	public void undo() {
		Operation op = null;
		Student s = null, s2=null;
		
		if (!matching.isLastOp()) { //at least one operation
			// Operations with no student, or whose student was deleted, are discarded until a
			// usable one turns up or none is left.
			while (((s==null && !matching.isLastOp() && !matching.contains(s)) ||  s2 == null) && !matching.isLastOp()) {
				op = matching.getOperation();
				s2 = op.getStudent();
				int stuID = 0;
				if (s2!=null) {
					stuID = op.getStudent().getID();
				}
				s = inputInstance.getStudentById(stuID);
				if (s== null || s2 == null) 
					matching.removeMatchingChange();
			}
			
			String action = op.getAction();
			Project oldP = op.getOldProject();
			
			// Each action is reversed: a new allocation of an unmatched student is removed, a move
			// goes back to the old project, and a deallocation is restored. preallocMap is kept in
			// step with each change.
			if (s!=null) {			
				if (action.equals("Allocate unmatched")) {
					matching.removePair(s);
					s.setAssignedProject(null);
					s.setAssignedRank(0);
					if (!preallocMap.isEmpty() && preallocMap.containsKey(s)) {
						preallocMap.remove(s);
					}
				} else if (action.equals("Allocate new")){
					matching.removePair(s);
					matching.addPair(s,oldP);
					preallocMap.put(s,oldP);
				} else if (action.equals("Deallocate")) {
					s.setAssignedProject(oldP);
					s.setAssignedRank(s.getRankOfProject(oldP));
					matching.addPair(s,oldP);
					preallocMap.put(s,oldP);
				}
				matching.removeMatchingChange();
				updateAllPanels();
		 	} else { //student no longer exists
		 		// If no usable student was found, undo is tried again.
		 		undo();
		 	}
		} else {
			JOptionPane.showMessageDialog(null, "No changes to undo");
		}
	}
	
	/**
	 * Displays a frame with options for savin an instance/any/all the matchings
	 * loaded in the framework
	 * 
	 * @param - save type: INSTANCE, TAB or ALL Matchings created
	 * @throws IOException
	 */
	public void save(int saveType) throws IOException {
		// 3 matches none of showConfirmDialog's results (0 yes, 1 no, 2 cancel) and means no
		// question was asked. A TAB_SAVE of a tab that is not a new matching tab therefore writes
		// the instance only.
		int answer = 3;
		if (saveType == TAB_SAVE){
			Tab tb = panelList.get(tabbedPane.getSelectedIndex());
			if (tb.getType()==NEW_MATCHING_TAB) {
				answer = JOptionPane.showConfirmDialog(null, "Save Instance details too?");
			} 
		} 
		
		// Cancelling the confirm dialog saves nothing.
		if (answer != JOptionPane.CANCEL_OPTION) {
			JFileChooser jfc = new JFileChooser("C:\\Documents and Settings");
			int result = jfc.showSaveDialog(this);
			if (result == JFileChooser.CANCEL_OPTION)
				return; 
			// get a handle on the selected file
			File file = jfc.getSelectedFile();
			if (file == null)
				JOptionPane.showMessageDialog(null,"No file selected");
				
			FileWriter writer = new FileWriter(file);
 
			if (saveType == TAB_SAVE){
				// Instance details are written for yes and for the case where no question was
				// asked.
				if (answer == JOptionPane.YES_OPTION || answer == 3) {
				//saves instance first
					writer.write(inputInstance.getRealStu() + "\n" + 
							inputInstance.getProjectCount() + "\n" +
							(inputInstance.getSuperCount()-1) + "\n");
	
					writer.write(inputInstance.displayStudents());
					writer.write(inputInstance.displayProjects());
					
					writer.write(inputInstance.displaySuper());
					writer.write(inputInstance.displayProjectSupervisors());
				}
				
			// The matching is written for yes and for no.
			if (answer == JOptionPane.YES_OPTION || answer == JOptionPane.NO_OPTION) {		
				matching = matchings.get(tabbedPane.getSelectedIndex());
				String s = "\n" + matching.saveDisplay();
				
				if (matching.size() < inputInstance.getRealStu()) {
					s+= "\nUnmatched applicants\n";
					
					for (Student stu : inputInstance.getApps()) {
						if (!matching.contains(stu)) 
							s += stu.getID() + "\n";
					}
				}
				
				// readMatchingFile waits for this exact line before counting project rows, so both
				// must be changed together.
				s += "\n\nPost  Places filled Capacity          Assignees\n";
								
				// Each project's assignees are taken from this matching alone.
				for (Project p : inputInstance.getJobs()) {
					p.reset();
					for (Student stu : matching.getAssignees(p))
						p.addToAssignedApplicants(stu, stu.getRankOfProject(p));
					s += p.display() + p.displayAssignment() + "\n";
				}
				s += '\n';
				writer.write(s);
			}
		} else if (saveType == INSTANCE_SAVE) {
			writer.write(inputInstance.getRealStu() + "\n" + 
						inputInstance.getProjectCount() + "\n" + (inputInstance.getSuperCount()-1) +"\n");

			writer.write(inputInstance.displayStudents());
			writer.write(inputInstance.displayProjects());
			writer.write(inputInstance.displaySuper());
			writer.write(inputInstance.displayProjectSupervisors());
		} else if (saveType == ALL_SAVE) {
			writer.write(inputInstance.getRealStu() + "\n" + inputInstance.getProjectCount() 
					+ "\n" + (inputInstance.getSuperCount()-1) + "\n");

			writer.write(inputInstance.displayStudents());
			writer.write(inputInstance.displayProjects());
			
			writer.write(inputInstance.displaySuper());
			writer.write(inputInstance.displayProjectSupervisors());
			
			// Index 0 is the initial instance tab and is not written as a matching.
			for (int i = 1; i < panelList.size();i++) {
				Matching m = matchings.get(i);
				String s = "\n" + m.saveDisplay();
				
				if (m.size() < inputInstance.getRealStu()) {
					s+= "\nUnmatched applicants\n";
					for (Student stu : inputInstance.getApps()) {
						if (!m.contains(stu)) 
							s += stu.getID() + "\n";
					}
				}
							
				s += "\n\nPost  Places filled Capacity          Assignees\n";
								
				// Each project's assignees are taken from this matching alone.
				for (Project p : inputInstance.getJobs()) {
					p.reset();
					for (Student stu : m.getAssignees(p))
						p.addToAssignedApplicants(stu, stu.getRankOfProject(p));
					s += p.display() + p.displayAssignment() + "\n";
				}
				s += '\n';
				writer.write(s);		
			}	
		}
		
		writer.close();
		}
	}
	
	/**
	 * Deletes a tab from the JTabbedPane in the program
	 */
	public void processDeleteTab() {
		int delTabNo = tabbedPane.getSelectedIndex();
	
		// The tab, its matching and its panel are removed at the same index, keeping the three
		// lists aligned. The lists go first, since removing the tab fires the tab listener.
		matchings.remove(delTabNo);
		panelList.remove(delTabNo);
		tabbedPane.remove(delTabNo);
		noOfMatching--;
		tabbedPane.setSelectedIndex(tabbedPane.getTabCount()-1);
		updateAllPanels();
	}
	
	/**
	 * Creates a new tab for a new Matching object
	 */
	public void processNewTab() {
		// A new instance tab starts with no pending preallocation.
		preallocMap.clear();
		newInstanceTabs++;
		noOfMatching++;
		matching = new Matching();
		matching.setMatchingChanges(" ", false);
		matching.setName("Instance " + newInstanceTabs);
		matchings.add(matching);
		tabType = NEW_INSTANCE_TAB;
		makeMatchingTabs("Instance", Color.orange);
		updateAllPanels();
	}
	
	/**
	 * Displays AddSupervisorDialog, adds relevant changes to the instance and displays
	 * the changes in the west panel changes made box
	 */
	public void processAddSupervisor() {
		AddSupervisorDialog ad = new AddSupervisorDialog(inputInstance.getSupervisors());
		ad.setModal(true);
		ad.setVisible(true);
		
		if (ad.changesMade()) {
			int superID = Integer.parseInt(ad.getDetails()[0]);
			String superName = ad.getDetails()[1].trim();
			int superCap = Integer.parseInt(ad.getDetails()[2]);

			Supervisor supe = new Supervisor(superID,superName,superCap);
			inputInstance.addSupervisor(supe);
			instanceChangesTextA.append("\nSupervisor " + superName + " added to supervisor list");

			inputInstance.setChanged();
			matching.setChanged(true);
			updateAllPanels();
		}
	}
	
	/**
	 * Reads in a new instance, sets up inputInstance object and displays relevant panels in the GUI
	 */
	public void processLoadInInstance() throws NumberFormatException {		
		try  {
			File file = getFile();			
			if (file != null) {
				// tabbedPane does not exist yet. updateAllPanels inside readInstanceFile avoids it
				// only because tabType is NEW_INSTANCE_TAB and noOfMatching is 1.
				readInstanceFile(file);
				importInstanceMenu.setEnabled(false);
				algAllMenu.setEnabled(true);
				// The first tab holds the panel readInstanceFile just filled, and it stays
				// read-only.
				makeTabs();
				addProjectButton.setEnabled(true);
				deleteProjectButton.setEnabled(true);
				newTabMenuItem.setEnabled(true);
				deleteTabMenuItem.setEnabled(true);
				deleteSuperButton.setEnabled(true);
				addSuperButton.setEnabled(true);
				newInstanceTabs++;
				noOfMatching++;
				matching = new Matching();
				matching.setMatchingChanges(" ", false);
				matching.setName("Instance " + newInstanceTabs);
				matchings.add(matching);
				tabType = NEW_INSTANCE_TAB;
				
				makeMatchingTabs("Instance", Color.orange);
			}
			
			// Matchings stored after the instance in the same file are read with the instance
			// lines skipped.
			if (match) {
				matchingRuns++;
				readMatchingFile(instanceFile,true);
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "No file");
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(null, "File not in valid format");
		} 
	}
		
	/**
	 * Manages the importing of matchings
	 */
	public void processImportMatching() {
		try {
			matchingRuns++;
			// The last tab is selected first, so the new tab is built from the newest panel.
			tabbedPane.setSelectedIndex(tabbedPane.getTabCount()-1);
			tabType = NEW_MATCHING_TAB;
			File file = getFile();
			if (file != null) {
				try {
					readMatchingFile(file,false);
				} catch (NumberFormatException e) {
					JOptionPane.showMessageDialog(null, "File not in valid format");
				}
			}
			matching = matchings.get(0);
			updateAllPanels();
			tabType = EXISTING_MATCHING_TAB;
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "File not found");
		}
	}
	
	/**
	 * Calls the Matching algorithm and handles the reading of the matchings produced
	 * from the matching file produced
	 * 
	 * @param chosenMatching Indicates which algorithm/s are to be run
	 * @param name String name of algorithm
	 */
	public void processAlgorithmRun(int chosenMatching, String name) {
		try {
			// -1 means no question was asked, which is handled the same as No.
			int answer  = -1;
			
			Tab tab = panelList.get(tabbedPane.getSelectedIndex());
			
			if (!preallocMap.isEmpty() && tab.getType() == NEW_INSTANCE_TAB) 
				answer = JOptionPane.showConfirmDialog(null, "Use changes as pre-allocation?","Pre-Allocation",JOptionPane.YES_NO_OPTION);
			
			// Without preallocation, the supervisors of preallocated projects get their original
			// capacity back.
			if (answer == JOptionPane.NO_OPTION || answer == -1) {
				preAlloc = false;
				inputInstance.resetProjects();
				inputInstance.setStudentsSize(inputInstance.getStudents().getReal());
				inputInstance.resetStudents();
				
				for (Student s : preallocMap.keySet()) {
					Project p = preallocMap.get(s);
					p.getSupervisor().setCapacity(p.getSupervisor().getOriginalCap());
				} 
				inputInstance.resetSuper();

			} else if (answer == JOptionPane.YES_OPTION) {
				// With preallocation, preallocated students are taken out of the instance and
				// their projects lose one place (deleteProject works that way while preAlloc is
				// true). The algorithm then fills only the places that are left.
				preAlloc = true;

				inputInstance.resetProjects();
				inputInstance.setStudentsSize(inputInstance.getStudents().getReal());
				inputInstance.resetStudents();
				Set<Student> stuSet = preallocMap.keySet();
				for (Student s : stuSet) {
					Project p = preallocMap.get(s);
					inputInstance.deleteStudent(s);
					p.getSupervisor().addToAssigned();
					deleteProject(p);//delete prealloc
				}
			}			
			matchingRuns++;
			tabType = NEW_MATCHING_TAB;
		
			new MatchingAlgorithm(inputInstance.getStudents(),inputInstance.getProjects(),
					"out.txt",inputInstance.getSupervisors(),chosenMatching);

			//undoes preallocation to original instance object
			if (preAlloc){
				Set<Student> stuSet = preallocMap.keySet();
				for (Student s : stuSet) {
					inputInstance.addStudent(s);
					Project p = preallocMap.get(s);
					p.getSupervisor().addProposedProject(p);					
					p.getSupervisor().setCapacity(p.getSupervisor().getOriginalCap());
					p.setCapacity(p.getOriginalCapacity());
				}						
				//reinserts pref list
				for (Student s2 : preAllocPrefList.keySet()) {
					ArrayList<PrefListEntry> pe = preAllocPrefList.get(s2);
					for (PrefListEntry p : pe) {
						inputInstance.getStudentById(s2.getID()).addToPrefList(p.getPost(), p.getRank());
					}
				}
			}

			// readMatchingFile still sees preAlloc and preallocMap here. The new tab therefore
			// gets the preallocated pairs added and "+Prealloc" in its name, so both may only be
			// cleared after this call.
			File matchOutFile = new File("out.txt");
			try {
				readMatchingFile(matchOutFile,false);
			} catch (NumberFormatException e) {
			}
			
			preallocMap.clear();
			prefListsMap.clear();
			preAllocPrefList.clear();
			tabbedPane.addChangeListener(new TabListener());
			
			updateAllPanels();
			
			preAlloc = false;
			instanceChangesTextA.append(name);
			
		} catch (IOException e) {}
	}
	
	/**
	 * Manages user input from AddProjectDialog when proposing a new project knows to the instance
	 */
	public void processAddProjButton() {
		AddProjectDialog p = new AddProjectDialog(inputInstance.getSupervisors(),inputInstance.getProjects());
		p.setModal(true);
		p.setVisible(true);
		if (p.getChanges()) {
			Supervisor supe = null;
			Project proj = null;
			String[] details = p.getDetails();
			
			int id = Integer.parseInt(details[0]);
			String name = details[1];
			int cap = Integer.parseInt(details[2]);
			String superName = details[3];
			
			// A supervisor not yet in the instance is created with the capacity from details[4]
			// and the next ID after the current count.
			if (inputInstance.getSupervisor(p.getDetails()[3])!= null)
				supe = inputInstance.getSupervisor(superName);
			else {
				int superCap = Integer.parseInt(details[4]);
				supe = new Supervisor(inputInstance.getSuperCount()+1,superName,superCap);
				inputInstance.addSupervisor(supe);				
			}
			
			// The first argument is the new 0-based position; the second is the ID the user gave.
			proj = new Project(inputInstance.getProjectCount(),id,name,supe,cap);
			supe.addProposedProject(proj);
			proj.setSupervisor(supe);
			inputInstance.addPost(proj);
			instanceChangesTextA.append("\nProject " + id + " added to project list");
			
			inputInstance.setChanged();
			matching.setChanged(true);
			updateAllPanels();
		}
	}
	
	/**
	 * Manages the deletion of a project from the instance and alerts user when allocations/
	 * preference lists are changed due to this deletion
	 */
	public void processDeleteProjButton() {
		int answer = JOptionPane.YES_OPTION;
		String[] projects = new String[inputInstance.getJobs().length];
		int counter = 0;
		int delPid = 0;
	
		for (Project proj : inputInstance.getJobs()) {
			projects[counter] = "" + proj.getID();
			counter++;
		}
		try  {
			
			// Cancelling returns null, which parseInt rejects with NumberFormatException, so
			// nothing is deleted.
			delPid = Integer.parseInt((String)JOptionPane.showInputDialog(null, "Please select the project to delete:",
					"Delete Project", JOptionPane.PLAIN_MESSAGE,null,projects,""));
			
			answer = JOptionPane.showConfirmDialog(null,"Are you sure to delete " + delPid + " from project list and pref lists?");
		} catch (NumberFormatException e) {
			return;
		}
		
		try {	
			if (answer == JOptionPane.YES_OPTION) {
				Project delProj = inputInstance.getPostByID(delPid);
				delProj(delProj);
				inputInstance.setChanged();
				matching.setChanged(true);
			}
		} catch (NullProjectException e) {}
	}
	
	/**
	 * Manages the deletion of a supervisor from the instance and alerts user when allocations/
	 * preference lists/projects are changed due to this deletion
	 */
	public void processDeleteSuperButton() {
		int answer = JOptionPane.YES_OPTION;
		String[] possibilities = new String[inputInstance.getNoOfSupervisors()];
		int counter = 0;
		String delName = "";
	
		for (Supervisor supe : inputInstance.getSuperList()) {
			if (supe.getID()!=0){
				possibilities[counter] = ""+supe.getName();
				counter++;
			}
		}
		try {
			delName = (String)JOptionPane.showInputDialog(null, "Please select the supervisor to delete:", 
					"Delete Supervisor", JOptionPane.PLAIN_MESSAGE,null,possibilities,"");
			// null means the dialog was cancelled.
			if (delName!=null)
				answer = JOptionPane.showConfirmDialog(null,"Are you sure to delete " + delName + " and all proposed projects?");
		} catch (NumberFormatException e) {
			return;
		}

		if (answer == JOptionPane.YES_OPTION && delName != null) {
			Supervisor delSupe = inputInstance.getSupervisor(delName);
			ArrayList<Project> projs = delSupe.getSupervisorProposalProjects();
			String proj = "";

			for (int i = 0; i < projs.size(); i++) {
				if (i!=delSupe.getSupervisorProposalProjects().size()-1)
					proj += projs.get(i).getID() + ", ";
				else
					proj += projs.get(i).getID() + ".*";
			}
			
			instanceChangesTextA.append("\nSupervisor " + delSupe.getName() + " deleted.  Projects offered" +
					" also deleted: " + proj);
			deleteSupervisor(delSupe);
			updateAllPanels();	
		}
	}

	/**
	 * Deletes supervisor from inputInstance
	 * 
	 * @param delSupe Supervisor object to delete
	 */
	private void deleteSupervisor(Supervisor delSupe) {
		ArrayList<Project> projs = delSupe.getSupervisorProposalProjects();
		Project[] projArray = new Project[projs.size()]; 

		for (int i=0; i < projs.size(); i++) {
			projArray[i] = projs.get(i);//add to array to avoid concurrent modification exc
		}	
		
		for (Project p : projArray) {
			deleteProject(p);
		}
		inputInstance.setChanged();
		matching.setChanged(true);
		inputInstance.deleteSupervisor(delSupe);
	}
	
	/**
	 * Deletes project from instance, displays alerts describing the changes
	 * made when project deleted as allocations and student preference lists
	 * iwll be affected by this deletion
	 * 
	 * @param delProj Project to delete
	 */
	public void delProj(Project delProj) {
		// Looked up before deleteProject, which removes the project from every preference list.
		TreeSet<Student> studentsaffected = inputInstance.getWhoRanked(delProj.getID());
		ArrayList<Student> apps = new ArrayList<Student> ();
		
		// Index 0 is the initial instance tab and is left unchanged.
		for (int i = 1; i < matchings.size();i++) {
			String ssf = "";
			matching = matchings.get(i);
			ssf = "\nStudents ";
			
			if (matching.contains(delProj)) {
				apps = matching.getAssignees(delProj);
				for (Student ap : apps) {
					ssf += ap.getDisplayName() + "  ";
				}
				ssf += " now unassigned" + " from project " + delProj.getID() + " due to project deletion";
				matching.setMatchingChanges(ssf,false);
			}
		}
		matching = matchings.get(tabbedPane.getSelectedIndex());
		matchingChangesTextA.setText(matching.getMatchingChanges());
		
		// An operation with no student; undo discards such entries.
		matching.addOperation(new Operation("",null,null));
		deleteProject(delProj);
		String prefs = "";
		
		if (studentsaffected!=null){
			int counter= 0;
			
			for (Student stu : studentsaffected) {
				if (counter!=studentsaffected.size()-1) {
					prefs+= stu.getDisplayName() + ", ";
					counter++;
				} else 
					prefs+= stu.getDisplayName() + " ";
			}
		}
		
		if (!prefs.equals(""))
			instanceChangesTextA.append("\nProject " + delProj.getID() + " deleted from project list and from pref lists of" +
					" student(s) " + prefs);
		else 
			instanceChangesTextA.append("\nProject " + delProj.getID() + " deleted from project list and from pref lists of" +
				" 0 students " );		

		inputInstance.setChanged();
		matching.setChanged(true);
		updateAllPanels();
	}
	
	/**
	 * Does the actual deletion of a project from the instance 
	 * 
	 * @param delProj Project object to delete
	 * @throws NumberFormatException
	 */
	private void deleteProject(Project delProj) throws NumberFormatException {
		Supervisor supe = delProj.getSupervisor();
		
		// While a preallocation run is being prepared, the project is not removed. It and its
		// supervisor each lose one place, and a supervisor with no capacity left loses the
		// proposal instead.
		if (preAlloc) {
			if (supe.getCapacity()!=0){
				supe.removeOneCap();
			} else
				supe.deleteProposedProject(delProj);
			
			if (delProj.getCapacity()!=0) {
				delProj.removeOneCap();
			} 
		}
		
		if (!preAlloc) {
			inputInstance.deleteProject(delProj);
		}
		// Affected students are collected first and changed afterwards, so no preference list is
		// altered while it is being iterated.
		ArrayList<Student> delStu = new ArrayList<Student> ();
		for (Student stu : inputInstance.getApps()) {
			if (stu.isRealApplicant()) {
				LinkedList<PrefListEntry> preflist = stu.getPrefList();
				for (PrefListEntry pe:preflist) {
					if (pe.getPost().equals(delProj)) {
						if (stu.getAssignedProject()!= null && stu.getAssignedProject().equals(delProj)) {
							matching.removePair(stu);
							stu.setAssignedProject(null);
							stu.setAssignedRank(0);
						}
						delStu.add(stu);
						
						// These entries are kept so processAlgorithmRun can reinsert them after
						// the run.
						if (preAlloc) {
							ArrayList<PrefListEntry> pe2 = null;
							if (preAllocPrefList.get(stu) ==  null)
								pe2 = new ArrayList<PrefListEntry> ();
							else
								pe2 = preAllocPrefList.get(stu);
							pe2.add(new PrefListEntry(pe.getPost(),pe.getRank()));
							preAllocPrefList.put(stu,pe2);
						}
					}
				}
			}
		}
		
		for (Student s : delStu) {
			if (!preAlloc) 
				s.deleteProjectAndRerank(delProj);
			else {
				// In preallocation mode the entry is dropped only once the project has no places
				// left.
				if (delProj.getCapacity() ==  0)
					s.deleteProject(delProj);
			}
		}
		addProjectButtons();
		updateAmendedDetails();
	}
	
	/**
	 * Displays frame containing supervisor details and options
	 */
	public void processSupervisorDetailsFrame() {
		if (pressedSuperNo != 0) {
			Supervisor s = inputInstance.getSupervisorByID(pressedSuperNo);
			ArrayList<Project> as = s.getSupervisorProposalProjects();
			HashMap<Project,ArrayList<Student>> assignedStu = new HashMap<Project,ArrayList<Student>> ();
			
			if (matchings.size()>0) {
				for (Project p : as) {
					if (matching.contains(p))
						assignedStu.put(p,matching.getAssignees(p));
					
				}
			}
			
			superframe = new SupervisorDetailsFrame(s, assignedStu);
			superframe.setModal(true);
			superframe.setVisible(true);
			processSupervisorPanelButtons();
		}
	}
	
	/**
	 * Processes actions performed on the supervisor details frame
	 * (button presses) and displays changes in the west panel changes made
	 * box
	 */
	public void processSupervisorPanelButtons() {
		if (superframe.changesMade()) {
			Supervisor supe = superframe.getSupervisor();
			// A capacity of -1 from the frame means the supervisor and their projects are to be
			// deleted.
			if (supe.getCapacity()!= -1) {
				instanceChangesTextA.append(superframe.getChanges());
			} else if (supe.getCapacity()== -1) {
				instanceChangesTextA.append(superframe.getChanges());
				Supervisor delSupe = inputInstance.getSupervisor(supe.getName());
				deleteSupervisor(delSupe);
			}
		}
		updateAllPanels();
	}
	
	/**
	 * Displays window with details of applicants and their ranking
	 * for a selected project on the GUI
	 */
	public void processProjectButton() {
		ProjectButton pb = (ProjectButton)pressedSQButton;
		int  projectNo = pb.getProjectID();
		// highlightProj makes addStudentButtons draw this project's preference buttons in red.
		highlightProj = projectNo;

		try {
			ArrayList<Student> assignedStudents = null;
			Project p = inputInstance.getPostByID(projectNo);
			
			if (matchings.size()>0 && matching.contains(p))
				assignedStudents = matching.getAssignees(p);
			TreeSet<Student> as = inputInstance.getWhoRanked(highlightProj);
			projectFrame = new ProjectDetailsFrame(p,assignedStudents,as,inputInstance.getSupervisors());
			projectFrame.setModal(true);
			projectFrame.setVisible(true);
			this.addStudentButtons();
			
			if (projectFrame.changesMade()) {
				Project proj = projectFrame.getProject();
				// A capacity of -1 from the frame means the project is to be deleted.
				if (proj.getCapacity() != -1) {
					inputInstance.addPost(projectFrame.getProject(),projectNo);
					instanceChangesTextA.append(projectFrame.getChanges());
					inputInstance.setChanged();
					matching.setChanged(true);
				} else {
					delProj(proj);	
				}
			}
			updateAllPanels();
		} catch (NullProjectException e)	{}		
	}

	
	/**
	 * Processes mouse clicks on various buttons/components on the GUI, e.g.
	 * student buttons
	 * 
	 * @param me - an event which indicates that a mouse action 
	 * occurred in a component.
	 */
	
	public void mouseClicked(MouseEvent me) { 
		if (tabbedPane!=null && tabbedPane.getSelectedIndex() != 0 && me.getComponent() instanceof DndComponent) {
			pressedSQButton = (DndComponent)me.getComponent();
			
			if (!(me.getComponent() instanceof DeleteArea)) {
				if (me.getComponent() instanceof StudentButton) {
					Student stu = pressedSQButton.getStudent();
					updateStudentChanges(stu);
				} else if (me.getComponent() instanceof PrefListButton) {
					processPrefListButton();
				} else if (me.getComponent() instanceof ProjectButton) {
					processProjectButton();
				}  
			}
			pressedSQButton = null;
		}
	}
		
	/**
	 * Examines project details if a button on the students preference list
	 * has been selected and displays the details in a frame
	 */
	public void  processPrefListButton() {
		PrefListButton pb = (PrefListButton)pressedSQButton;		
		Student stu = pb.getStudent();
		
		boolean assigned = false;
		ArrayList<Student> assignedStudents = null;
		Project p = pb.getProject();
		 
		if (matchings.size()>0) {
			if (matching.contains(p))
				assignedStudents = matching.getAssignees(p);
			
			if (matching.contains(stu, p)) 
				assigned = true;
		}
		
		int projectNo = p.getID();
		TreeSet<Student> as = inputInstance.getWhoRanked(projectNo);
		PrefProjectDetailsFrame pf = new PrefProjectDetailsFrame(p,stu,assignedStudents, assigned, as);
		pf.setModal(true);
		pf.setVisible(true);
	}
	
	/**
	 * Displays alert window with student details when
	 * student has been selected
	 * 
	 * @param stu Student whose details will be displayed
	 */
	public void updateStudentChanges(Student stu) {
		try {
			StudentDetailsFrame sf = new StudentDetailsFrame(stu, inputInstance.getProjects());
			sf.setModal(true);
			sf.setVisible(true);
	
			if  (sf.changesMade()) {
				matching = matchings.get(tabbedPane.getSelectedIndex());

				// -12 from the frame means the student is to be unassigned.
				if (sf.getChangedProject() == -12) { //unassign
					unassignStudent(stu);
					
					// Index 0, the initial instance, is not marked as changed.
					for (int i = 1; i < matchings.size(); i++) {
						matching = matchings.get(i);
						matching.setChanged(true);
					}
					
				}
				else if (sf.getChangedProject() != -12) {
					Project newProj = inputInstance.getPostByID(sf.getChangedProject());
					
					if (matching.contains(stu)){
						Project oldProj = matching.getAssignedProject(stu);
						
						if (oldProj != newProj) {
							allocateToNew(stu, oldProj, newProj);
						}
					} else {
						allocateToUnmatched(stu, null, newProj);
					}					

					for (int i = 1; i < matchings.size(); i++) {
						matching = matchings.get(i);
						matching.setChanged(true);
					}
				}

				//rebuild the preference list from the frame's list
				stu.getPrefList().clear();
				DefaultListModel dm = sf.getList();
				for (int i = 0; i < dm.getSize(); i++) {
					String f = (String)dm.getElementAt(i);
					int j = Integer.parseInt(f.trim());
					stu.addToPrefList(inputInstance.getPostByID(j), i+1);
				}
				inputInstance.sortStudents();
				updateAllPanels();
			}	
		} catch (NullProjectException e) {
			System.out.println("no such project");
		}
	}

	/**
	 * Manages newly allocate student to a new project when
	 * the student is not unmatched
	 * 
	 * @param stu Student being allocated
	 * @param oldProj Student's current allocation
	 * @param newProj New project being allocated
	 */
	private void allocateToNew(Student stu, Project oldProj, Project newProj) {		
		String changes = "";		
		// The old project is recorded so undo can move the student back.
		matching.addOperation(new Operation("Allocate new",stu,oldProj));
		matching.removePair(stu);
		matching.addPair(stu,newProj);
	
		// Built before setAssignedProject below, because the student still holds the old project
		// here.
		changes = "\nStudent " + stu.getDisplayName() + " has been assigned to project " +
							newProj.getID() + " from " + stu.getAssignedProject().getID() + 
							"*" ;
	
		// Recorded in preallocMap so a later algorithm run can offer it as a preallocation.
		preallocMap.put(stu, newProj);
		prefListsMap.put(stu,stu.getPrefList());
		stu.setAssignedProject(newProj);
		newProj.addToAssignedApplicants(stu,stu.getRankOfProject(newProj));
		newProj.getSupervisor().setNumAssigned(newProj.getSupervisor().getNumAssigned()+1);
		matching.setMatchingChanges(changes,false);
		matchingChangesTextA.setText(matching.getMatchingChanges());
		updateAmendedDetails();
	}
	
	/**
	 * Manages newly allocated student for unmatched instances
	 * 
	 * @param stu Student being reassigned
	 * @param oldProj Student previous allocation
	 * @param newProj New assigned project
	 */
	private void allocateToUnmatched(Student stu, Project oldProj, Project newProj) {
		
		String changes = "";
		matching.addOperation(new Operation("Allocate unmatched",stu,oldProj));
		matching.addPair(stu,newProj);
		
		changes = "\nUnmatched Student " + stu.getDisplayName() + " has been assigned to project" +
					newProj.getID();
		
		preallocMap.put(stu, newProj);
		prefListsMap.put(stu,stu.getPrefList());
		stu.setAssignedProject(newProj);
		newProj.addToAssignedApplicants(stu,stu.getRankOfProject(newProj));
		newProj.getSupervisor().setNumAssigned(newProj.getSupervisor().getNumAssigned()+1);
		matching.setMatchingChanges(changes,false);
		matchingChangesTextA.setText(matching.getMatchingChanges());
		updateAmendedDetails();
	}
	
	/**
	 * Unassigns student from a project
	 * 
	 * @param stu Student whose allocation is to be removed
	 */
	private void unassignStudent(Student stu) {
		// Only a matched student records a deallocation, so undo always has a project to restore.
		if (matching.contains(stu)) {
			matching.addOperation(new Operation("Deallocate",stu,stu.getAssignedProject()));
		} 
		matching.removePair(stu);
		stu.setAssignedProject(null);
		stu.setAssignedRank(0);
		
		if (!preallocMap.isEmpty() && preallocMap.containsKey(stu)) {
			preallocMap.remove(stu);						
		}
	}
		
	/**
	 * Used for mouse rolls over buttons
	 * 
	 * @param me an event which indicates that a mouse action 
	 * occurred in a component.
	 */
	public void mouseEntered(MouseEvent me) {
		if (tabbedPane!=null && tabbedPane.getSelectedIndex() != 0){
			// Only the dragged student's own bar is highlighted.
			if (pressedSQButton instanceof StudentButton && me.getComponent() instanceof PrefListButton) {
				PrefListButton sq = (PrefListButton)(me.getComponent());				
				if (pressedSQButton.getStudent() == sq.getStudent()) { //for highlighting the pref bar of button its over					
					sq.setLine(Color.red);
					repaint();
				}
			} else if (this.pressedSQButton instanceof ProjectButton && me.getComponent() instanceof Panel) {
				if ((Panel)me.getComponent() == profilePanel)  
					profilePanel.setEntered(true);
				else
					eastProjectPanel.setEntered(true);
			} else if (this.pressedSQButton instanceof StudentButton && me.getComponent() instanceof RankArea) {
				RankArea fb = (RankArea)(me.getComponent());
				
				if (pressedSQButton.getStudent()== fb.getStudent()) {//for highlighting the pref bar of button its over					
					fb.setH(DndComponent.FILL_IN);
					repaint();
				}
			} else if (!(me.getComponent() instanceof RankArea) && pressedSQButton == null && !(me.getComponent() instanceof Panel)) {
				DndComponent sq = (DndComponent)me.getComponent();
				sq.setLine(Color.red);
				repaint();
			} else if (pressedSQButton instanceof PrefListButton && me.getComponent() instanceof RankArea ){
				RankArea fb = (RankArea)(me.getComponent());
				if (pressedSQButton.getStudent() == fb.getStudent()) {//for highlighting the pref bar of button its over					
					fb.setH(DndComponent.FILL_IN);
					repaint();
				}
			} else if (pressedSQButton instanceof ProjectButton && me.getComponent() instanceof RankArea){
				RankArea fb = (RankArea)(me.getComponent());
				fb.setH(DndComponent.FILL_IN);
				repaint();
			} 
		}
	}
	
	/**
	 * On mouse exit event, repaints particular components on the GUI
	 * 
	 * @param me an event which indicates that a mouse action 
	 * occurred in a component.
	 */
	public void mouseExited(MouseEvent me) {
		if (tabbedPane!=null && tabbedPane.getSelectedIndex() != 0) {	
			int rank = 0;

			if (me.getComponent() instanceof RankArea) {
				rank = ((RankArea)me.getComponent()).getRank();
				if (rank != 0) {
					((RankArea)(me.getComponent())).setH(DndComponent.OUTLINE);
					repaint();
				}
			} else if (me.getComponent() instanceof Panel) {
				if ((Panel)me.getComponent() == profilePanel)  
					profilePanel.setEntered(false);
				else
					eastProjectPanel.setEntered(false);
			}
		}
	}
	
	/**
	 * On mouse press on a component on the GUI, declares component
	 * as object to be moved around in the panel
	 * 
	 * @param me an event which indicates that a mouse action 
	 * occurred in a component.
	 */
	public void mousePressed(MouseEvent me) {		
		time = System.currentTimeMillis();
		
		if (me.getComponent() instanceof DndComponent) {
			pressedSQButton = (DndComponent)me.getComponent();
		} else if (profilePanel.getEntered() || me.getComponent() instanceof ProjectButton){
			ProjectButton pb = (ProjectButton)pressedSQButton;	
			profilePanel.add(pb);				
			Point p = me.getPoint();
			pb.setOrigin(p);
			repaint();
		}
	}
	
	
	/**
	 * On mouse release, allocates components if a drag action has been performed
	 * on them
	 * 
	 * @param me an event which indicates that a mouse action 
	 * occurred in a component.
	 */
	public void mouseReleased(MouseEvent me) {
		if (tabbedPane!=null && tabbedPane.getSelectedIndex() != 0 ) {
			long time2 = System.currentTimeMillis();
			// A press shorter than 200 ms is a click, handled by mouseClicked; a 150 ms press, for
			// example, drops nothing.
			if (time2 - time > 200 && me.getComponent() instanceof DndComponent) {						
				pressedSQButton = (DndComponent)me.getComponent();
				processMouseReleased(pressedSQButton, me);
				updateAllPanels();
			}
			pressedSQButton = null;
		} else if (tabbedPane!=null && tabbedPane.getSelectedIndex() == 0) {
			JOptionPane.showMessageDialog(null,"Changes cannot be made on this tab");
		}
	}
		
	/**
	 * Checks which button has been drag n dropped onto
	 * another. Processes accordingly depending what
	 * actions were performed before
	 * 
	 * @param sq pressedSQButton - actual button clicked by user
	 * @param me MouseEvent
	 */
	public void processMouseReleased(DndComponent sq, MouseEvent me) {		
		if (tabbedPane!=null && tabbedPane.getSelectedIndex() != 0 ) {
			pressedSQButton = sq;

			// The first component under the release point decides the action. A student dropped on
			// a rank area is unassigned, but the search carries on.
			for (DndComponent s : buttonArray) {
				if (s.contains(me.getX(), me.getY()) && (pressedSQButton instanceof StudentButton)) {
					Student pressedStu = pressedSQButton.getStudent();
				
					if (s instanceof PrefListButton) {
						PrefListButton sq1 = (PrefListButton)s;
						if (pressedStu == sq1.getStudent()) {
							allocateDnd(sq1);
							return ;
						} 				
					} else if (s instanceof DeleteArea) {
						deleteStudentDnd(s,pressedStu);
						return ;
					} else if (s instanceof RankArea) {
						unassignDnd(s,pressedStu);
					}
				} else if (s.contains(me.getX(), me.getY()) && (pressedSQButton instanceof ProjectButton)) {
					if (s instanceof RankArea){
						addToPrefListDnd(s);
						return;
					}
				} else if (s.contains(me.getX(), me.getY()) && (pressedSQButton instanceof PrefListButton)){
					if (s instanceof RankArea) {
						RankArea s2 = (RankArea)s;
						
						if (pressedSQButton.getStudent() == s2.getStudent()) {		
							reRankStudentPrefListDnd(s2,(PrefListButton)pressedSQButton);
						} 
						return;
				
					} else if (s instanceof DeleteArea) {
						DeleteArea rb = (DeleteArea)s;
						int answer = 0;
						
						if (pressedSQButton.getStudent() == rb.getStudent())
							answer = JOptionPane.showConfirmDialog(null,"Are you sure you want to delete?");
						if (answer == JOptionPane.YES_OPTION) {
							deletePrefListItemDnd(rb,(PrefListButton)pressedSQButton);						
							return;
						}						
					}
					return;
				}
			}
		}
	}
	
	/**
	 * Processes actions of drag/drop of a project button onto
	 * a students preference list
	 * 
	 * @param s DnDComponent that has been dropped onto (i.e. a 
	 * rankarea on a particular students preference list)
	 */
	private void addToPrefListDnd(DndComponent s) {
		RankArea s2 = (RankArea)s;
		Student stu = s2.getStudent();
		ProjectButton pressB = (ProjectButton)pressedSQButton;	
				
		if (tabbedPane.getSelectedIndex() == 0)
			JOptionPane.showMessageDialog(null,
					"Changes cannot be made in this tab, please make a new instance tab");		
		else {
			// Rank 0 means the project is not on the list yet, so no project is added twice.
			if (stu.getRankOfProject(pressB.getProject()) == 0) {
	
				stu.addToPrefList(pressB.getProject(), s2.getRank());
				instanceChangesTextA.append("\nStudent " + stu.getDisplayName() + " pref list changed:" +
						"\nProject" + pressB.getProjectID() + " added in rank " + s2.getRank());
			}
		}
	}
	
	/**
	 * Processes actions of unassigning a student from a project when the user drags
	 * and drops a students button onto the left hand side of the panel
	 * 
	 * @param s DnDComponent that has been dropped onto
	 * @param pressedStu Student object to move
	 */
	private void unassignDnd(DndComponent s, Student pressedStu) {
		String text;
		RankArea fb = (RankArea)s;
		if (fb.getStudent().equals(pressedStu) &&
				fb.getStudent().getAssignedProject() != null) {
			Student stu = fb.getStudent();
			Project p = stu.getAssignedProject();
			text = "\nStudent " + stu.getDisplayName() + " is now unassigned from project " +
			p.getID();			
			matching = matchings.get(tabbedPane.getSelectedIndex());			
			unassignStudent(stu);
			matching.setMatchingChanges(text,false);
			matchingChangesTextA.setText(matching.getMatchingChanges());
		}
	}
	
	/**
	 * Processes actions of deleting a student when a dragand drop action 
	 * occurs on the delete area of the student button
	 * 
	 * @param s DnDComponent that has been dropped onto
	 * @param pressedStu Student object to move
	 */
	private void deleteStudentDnd(DndComponent s, Student pressedStu) {
		int answer = 0;
		DeleteArea sq3 = (DeleteArea)s;
		
		if (tabbedPane.getSelectedIndex() == 0)
			JOptionPane.showMessageDialog(null,
					"Changes cannot be made in this tab, please make a new instance tab");		
		else {
			if (sq3.getStudent().equals(pressedStu)) {
				answer = JOptionPane.showConfirmDialog(null,"Are you sure you wish to delete student " + (pressedSQButton.getStudent().getDisplayName()));
				if (answer == JOptionPane.YES_OPTION && pressedStu == sq3.getStudent()){
					matching= matchings.get(tabbedPane.getSelectedIndex());
					
					// The pair is removed before the student leaves the instance.
					if (matching.contains(pressedStu))
						matching.removePair(pressedStu);
					if (preallocMap.containsKey(pressedStu)) {
						preallocMap.remove(pressedStu);
					
					}
					inputInstance.deleteStudent(pressedStu);
						
					String str = "\nStudent " + sq3.getStudent().getDisplayName() + " deleted";
					inputInstance.setChanged();
					matching.setChanged(true);
					instanceChangesTextA.append(str);
					updateAllPanels();
				}
			}
		}
	}
	
	/**
	 * When a project is dropped onto the deletePrefListItem of a preference list items, 
	 * deletes from preference list, and assignment if necessary
	 * 
	 * @param r DeleteArea which is to be deleted
	 * @param but The button object being dragged onto r
	 */
	public void deletePrefListItemDnd(DeleteArea r, PrefListButton but) {
		matching = matchings.get(tabbedPane.getSelectedIndex());
		Student stu = r.getStudent();
		if (stu.getAssignedProject() == but.getProject()) {
			matching.removePair(stu);
			stu.setAssignedProject(null);
		
			String str = "\nStudent " + stu.getDisplayName() + " now unmatched";
			matching.setMatchingChanges(str,false);
			if (preallocMap.containsKey(stu)) {
				preallocMap.remove(stu);
			}
		}
			
		stu.deleteProjectAndRerank(but.getProject());
		
		stu.setChanged(true);
		String str = "\nStudent " + stu.getDisplayName() + " preference list changed:\nProject " +
				but.getProject().getID() + " now deleted";
		instanceChangesTextA.append(str);
		matching.addOperation(new Operation("",null,null));
		updateAllPanels();
	}
	
	/**
	 * Processes reallocation of a student to another project when dropped
	 * onto another project button by user
	 * 
	 * @param hoveredSq preference list button the student was dropped onto
	 */
	public void allocateDnd(PrefListButton hoveredSq) {
		if (noOfMatching>0) {
			Project newProj = hoveredSq.getProject();
			Project oldProj = pressedSQButton.getStudent().getAssignedProject();

			if (!newProj.equals(oldProj)) {
				Student stu = pressedSQButton.getStudent();
				matching = matchings.get(tabbedPane.getSelectedIndex());

				if (matching.contains(stu)) {
					allocateToNew(stu, oldProj, newProj);
				} else {
					allocateToUnmatched(stu, oldProj, newProj);
				}
			}
		}
	}
	
	/**
	 * When a re-ranking has been made to a preference list, moves the button to the rank that
	 * it has been ranked to and other to adjust 
	 * 
	 * @param s2 individual rank area of a preference list items
	 * @param pf button being dragged onto s2
	 */
	public void reRankStudentPrefListDnd (RankArea s2,PrefListButton pf){
		matching = matchings.get(tabbedPane.getSelectedIndex());
		int newRank = s2.getRank();
		Student stu = pf.getStudent();
		int oldRank = pf.getStudent().getRankOfProject(pf.getProject());
		int oldAssignRank = stu.getAssignedRank();

		// Rank area r sits just before the rth preference button. Moving a project down takes it
		// out from above, so the target rank drops by one. Rank 2 dropped on area 5 becomes rank
		// 4, and rank 2 dropped on area 3 stays at rank 2.
		if (oldRank-newRank < 0)
			newRank--;
		matching.setChanged(true);
		
		if (oldRank - newRank != 0) { //if there is 0 shift, do nothing
			stu.reRank(oldRank,newRank,pf.getProject());
			String str = "\nStudent " + stu.getDisplayName() + " preference list amended:  Project " +
				pf.getProject().getID() + " now ranked " + newRank + " from rank " + oldRank;
			instanceChangesTextA.append(str);
						
			if (matchingRuns>0 ) {
				for (int i = 1; i<matchings.size();i++) {
					matching = matchings.get(i);
					matching.setChanged(true);
					matching.setMatchingChanges("\nMatching details updated due to student " + stu.getDisplayName()
							+ " pref list reranking",false);
				}
			}

			// The assigned project stays assigned but may now sit at another rank.
			if (stu.getAssignedProject() != null &&
				stu.getRankOfProject(stu.getAssignedProject()) != oldAssignRank){
				String str2 = "\nStudent " + stu.getDisplayName() + " assigned project " +
					stu.getAssignedProject().getID() + " now changed rank due to reranking";
					matching.setMatchingChanges(str2,false);
				matching.addOperation(new Operation("",null,null));
			}
			inputInstance.addStudentAt(stu, stu.getID()); //adds student object back to list of students in same place
			stu.setChanged(true);
		}
		if (matchingRuns>0 && !matching.getAnyChanges()) {
			matching = matchings.get(tabbedPane.getSelectedIndex());
			matching.setMatchingChanges(" ",false);//no reranking
		}
		updateAllPanels();
	}
	
	/**
	 * On mouse drag, moves the button from its origin to the point where
	 * the mouse has been dragged to
	 * 
	 * @param me an event which indicates that a mouse action 
	 * occurred in a component.
	 */
	public void mouseDragged(MouseEvent me) {
		if (tabbedPane!=null && tabbedPane.getSelectedIndex() != 0) {
			ProjectButton pb = null;
			Point p = me.getPoint();
			
			if (me.getComponent() instanceof ProjectButton) {
				pb = (ProjectButton)pressedSQButton;	
			}
			if (pb!=null) {
				if (profilePanel.getEntered()) {
					profilePanel.add(pb);
					pb.setOrigin(p);
					repaint();
				} else if (eastProjectPanel.getEntered()) {
					pb.setOrigin(p);
					repaint();
				}
			}
		}
	}
		
	public void mouseMoved(MouseEvent arg0) {}
	
	class TabListener implements ChangeListener 
	{
		public void stateChanged(ChangeEvent e) 
		{
			// The selected tab index is also the index into matchings.
			matching = matchings.get(tabbedPane.getSelectedIndex());
			tabType = EXISTING_MATCHING_TAB;			
			
			// Tab 0 is the read-only initial instance. Its east panels are refreshed, but student
			// buttons are not rebuilt and the edit buttons are disabled.
			if (tabbedPane.getSelectedIndex() != 0) {
				updateAllPanels();
				addSuperButton.setEnabled(true);	
				deleteSuperButton.setEnabled(true);	
				addProjectButton.setEnabled(true);
				deleteProjectButton.setEnabled(true);
				deleteTabMenuItem.setEnabled(true);
			} else {
				addProjectButtons();
				addSupervisorButtons();
				addOriginalDetails();
				updateAmendedDetails();
				updateProjectTextPanel();
				updateSupervisorTextPanel();
				wholeEastPanel.revalidate();
				wholeEastPanel.repaint();
				
				addSuperButton.setEnabled(false);	
				deleteSuperButton.setEnabled(false);
				addProjectButton.setEnabled(false);
				deleteProjectButton.setEnabled(false);
				// the initial instance tab stays
				deleteTabMenuItem.setEnabled(false);
			}
		}
	}
}
