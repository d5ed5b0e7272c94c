/*
 * Shows editing statistics and short messages in one of two views: an embedded toolbar or a
 * floating always-on-top dialog. The statistics are the word or character count, the typing speed,
 * and the caret's row and column. The inherited isWindow flag chooses which view is visible and
 * which view the background threads and setStatus write to; toggle flips the flag and saves it as
 * status.isFloating. startThreads launches three polling threads that loop while
 * EmeraldEditor.isRunning. Each thread reads the current editor and its settings again on every
 * pass, so setting changes take effect without restarting the threads.
 */
package drarovo.emeraldEditor.toolbars;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Utilities;

import drarovo.emeraldEditor.EmeraldEditor;
import drarovo.emeraldEditor.Workspace;

/**
 * The status bar toolbar + floating window
 *
 */
public class Status extends ToolBar {

    /**
     * Created only by startThreads, and each call there builds and starts three new threads.
     */
    private Thread wordCounter,
                   typingSpeedMeasurer,
                   placeFinder;
    private Window window = null;
    private Toolbar toolbar = null;
    private Workspace workspace = Workspace.getWorkspace();
    /**
     * Created lazily by getInstance; the constructor is private, so callers must go through
     * getInstance.
     */
    private static Status instance;
    /** Counts the messages set, so only the newest one is cleared. */
    private volatile int messages;

    public static Status getInstance() {
    	if (instance == null) instance = new Status();
    	return instance;
    }

    /**
     * Both views are always built, and the saved status.isFloating decides which one starts
     * visible.
     */
    private Status() {
    	window = new Window();
    	isWindow = workspace.getProperty("status.isFloating", false);
    	window.setVisible(isWindow);
    	toolbar = new Toolbar();
    	toolbar.setVisible(!isWindow);
    }


    /**
     * Exactly one view is visible after each call, and the flag is saved so the next start opens
     * the same view.
     */
    public void toggle() {
    	isWindow = !isWindow;
    	if (isWindow) {
    		window.setVisible(true);
    		toolbar.setVisible(false);
    	} else  {
    		window.setVisible(false);
    		toolbar.setVisible(true);
    	}
    	workspace.setProperty("status.isFloating", isWindow);
    }

    /**
     * Shows the message on a new thread and clears it after five seconds, unless a newer one has
     * come. An interrupt shows an error text before clearing.
     */
    public void setStatus(final String status) {
        // Example: message A gets number 1, and B arrives two seconds later and gets 2. When A's
        // thread wakes, messages is 2, so it leaves B showing; B's thread clears it at seven
        // seconds.
        final int number = ++messages;
        new Thread(new Runnable() {
            public void run() {
                showMessage(status);
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    showMessage("Encountered Error!");
                }
                if (number == messages) showMessage("");
            }
        }).start();
    }

    /**
     * Only the view that is currently visible shows the message.
     */
    private void showMessage(String message) {
        if (isWindow) window.messagePane.setText(message);
        else toolbar.status.setText(message);
    }



    public JDialog getDialog() {
    	return window;
    }
    public JToolBar getToolBar() {
    	return toolbar;
    }

    /**
     * Each call creates and starts three new threads, and all of them stop polling once
     * EmeraldEditor.isRunning is false. Their pauses of 600, 1000 and 150 ms set how often each
     * label refreshes.
     */
    public void startThreads() {
        final Workspace workspace = Workspace.getWorkspace();

        wordCounter = new Thread(new Runnable() {
            public void run() {
                int current = 0;
                String text = "";
                while (EmeraldEditor.isRunning) {
                    // Read on every pass, so a switch between WORDS and CHARS shows after the next
                    // 600 ms pause.
                    Workspace.Counting count = Workspace.Counting.valueOf(workspace.getProperty("status.wordCount", Workspace.Counting.WORDS));
                    JEditorPane editor = EmeraldEditor.getCurrentEditor();
                    if (editor != null) {
                        if (count.equals(Workspace.Counting.CHARS)) {
                            current = editor.getText().length();
                            text = "Characters:  " + current;
                        } else {
                            // Blank text is handled separately because splitting it still yields
                            // one element. Otherwise "one  two" counts 2: runs of white space
                            // part words, and leading white space is dropped.
                            String words = editor.getText().trim();
                            current = words.equals("") ? 0 : words.split("\\s+").length;
                            text = " Words:  " + current;
                        }

                        // Only the visible view is written. The hidden view keeps its last value
                        // until it is toggled in and the next pass runs.
                        if (isWindow) window.lblWords.setText(text);
                        else toolbar.lblWords.setText(text);
                    }

                    try {
                        Thread.sleep(600);
                    } catch (InterruptedException e) {}
                }
            }
        });
        wordCounter.setName("Word / Character Counter");


        typingSpeedMeasurer = new Thread(new  Runnable() {
            public void run() {
                int lastMeasure = 0;
                int thisMeasure = 0;
                JEditorPane lastEditor = null;
                double measurement = 0;
                String out = "";

                while (EmeraldEditor.isRunning) {
                    JEditorPane editor = EmeraldEditor.getCurrentEditor();
                    Workspace.TypingMeasurement measure = Workspace.TypingMeasurement.valueOf(workspace.getProperty("status.typingMeasure", Workspace.TypingMeasurement.WPM));
                    if (editor != null) {
                        // The growth in text length since the last pass, about one second earlier,
                        // is taken as the amount typed.
                        thisMeasure = editor.getText().length();
                        // Text that a newly shown editor already holds was not typed
                        if (editor != lastEditor) lastMeasure = thisMeasure;
                        lastEditor = editor;
                        switch (measure) {
                            case WPM :
                                // Five characters count as one word, and the one-second sample is
                                // scaled to a minute: 10 new characters give 2 words, which shows
                                // as 120 WPM.
                                measurement = ((thisMeasure - lastMeasure) / 5.0) * 60;
                                out = " WPM"; break;
                            case WPS :
                                measurement = ((thisMeasure - lastMeasure) / 5.0);
                                out = " WPS"; break;
                            case CPM :
                                measurement = (thisMeasure - lastMeasure) * 60;
                                out = " CPM"; break;
                            case CPS :
                                measurement = (thisMeasure - lastMeasure);
                                out = " CPS"; break;
                        }

                        // Deleting text makes the difference negative; it is shown as 0 rather
                        // than as a negative speed.
                        measurement = measurement <= 0 ? 0 : measurement;
                        out = measurement + out;

                        if (isWindow) window.lblTypingSpeed.setText("Typing Speed:  " + out);
                        else toolbar.lblTypingSpeed.setText(out);

                        // Updated only while an editor exists, so the baseline stays at the last
                        // editor seen.
                        lastMeasure = thisMeasure;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {}
                }
            }
        });
        typingSpeedMeasurer.setName("Typing Speed Measurer");

        placeFinder = new Thread(new Runnable() {
            public void run() {
                while (EmeraldEditor.isRunning) {
                    JEditorPane editor = EmeraldEditor.getCurrentEditor();
                    if (editor != null) {
                        int rowNum;
                        try {
                            // Any failure gives row 0 instead of ending the thread.
                            rowNum = getRow(editor.getCaretPosition(), editor);
                        } catch (Exception e) {
                            rowNum = 0;
                        }
                        int colNum;
                        try {
                            // getColumn itself returns -1 for a bad offset; any other exception
                            // gives 0 here.
                            colNum = getColumn(editor.getCaretPosition(), editor);
                        } catch (Exception e) {
                            colNum = 0;
                        }

                        if (Status.this.isWindow) {
                            Status.this.window.lblColumn.setText("Column:  " + colNum);
                            Status.this.window.lblRow.setText("Row:  " + rowNum);
                        } else {
                            // The toolbar shows bare numbers, separated by its " : " label, while
                            // the window adds names to them.
                            Status.this.toolbar.lblColumn.setText(colNum + "");
                            Status.this.toolbar.lblRow.setText(rowNum + "");
                        }
                    }

                    try { Thread.sleep(150); } catch (Exception e) {}
                }
            }

            // Counts view rows, wrapped ones included, by stepping back one row start at a time. A
            // caret on the third row takes three steps, the first row's start at offset 0 included.
            private int getRow(int pos, JTextComponent editor) {
                int rn = 0;
                try {
                    int offs = pos;
                    while (offs >= 0) {
                        // From offset 0 the step gives -1, which ends the loop. A bad offset stops
                        // the counting and returns the rows counted so far.
                        offs = Utilities.getRowStart(editor, offs) - 1;
                        rn++;
                    }
                } catch (BadLocationException e) {}
                return rn;
            }
            private int getColumn(int pos, JTextComponent editor) {
                try {
                    // One-based: with a row starting at offset 20 and the caret at 24, the result
                    // is 24 - 20 + 1 = 5.
                    return pos - Utilities.getRowStart(editor, pos) + 1;
                } catch (BadLocationException e) {return -1;}
            }
        });

        wordCounter.start();
        typingSpeedMeasurer.start();
        placeFinder.start();
    }



    /**
     * Floating view: a fixed-size utility dialog that stays on top and ignores its close button.
     * Its labels are public so the polling threads can write them.
     */
    private class Window extends JDialog {

        private final JPanel contentPanel = new JPanel();
        public JLabel lblRow;
        public JLabel lblColumn;
        public JLabel lblTypingSpeed;
        public JLabel lblWords;
        public JTextPane messagePane;

        public Window() {
            setTitle("Status View");
            setName("Status Dialog");
            setResizable(false);
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            setType(Type.UTILITY);
            setBounds(100, 100, 230, 300);
            setAlwaysOnTop(true);
            getContentPane().setLayout(new BorderLayout());
            {
                contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
                getContentPane().add(contentPanel, BorderLayout.CENTER);
                contentPanel.setLayout(null);
                {
                    lblTypingSpeed = new JLabel("Typing Speed:");
                    lblTypingSpeed.setBounds(10, 36, 204, 14);
                    contentPanel.add(lblTypingSpeed);
                } {
                    JPanel panel = new JPanel();
                    // A null border is the current look's, read at each paint
                    panel.setBorder(new CompoundBorder(new TitledBorder(null, "Cusor Position", TitledBorder.LEADING, TitledBorder.TOP, null, null), new EmptyBorder(10, 10, 10, 10)));
                    panel.setBounds(10, 61, 204, 77);
                    contentPanel.add(panel);
                    panel.setLayout(null);
                    {
                        lblColumn = new JLabel("Column:");
                        lblColumn.setBounds(10, 21, 184, 14);
                        panel.add(lblColumn);
                    } {
                        lblRow = new JLabel("Row:");
                        lblRow.setBounds(10, 46, 184, 14);
                        panel.add(lblRow);
                    }
                } {
                	lblWords = new JLabel("Words:");
                	lblWords.setBounds(10, 11, 204, 14);
                	contentPanel.add(lblWords);
                } {
                	// Made non-opaque and read-only, so messages sit on the panel background and
                	// cannot be edited.
                	messagePane = new JTextPane();
                	messagePane.setOpaque(false);
                	messagePane.setEditable(false);
                	messagePane.setBounds(10, 149, 204, 116);
                	contentPanel.add(messagePane);
                }
            }
        }
    }

    /**
     * Embedded view that shows the same statistics as bare values. It is not floatable; floating
     * is done by switching to the dialog instead.
     */
    private class Toolbar extends JToolBar {
        private JLabel lblWords = new JLabel("Words:  0"),
                       lblTypingSpeed = new JLabel("0 WPM"),
                       lblRow = new JLabel("0"),
                       lblColumn = new JLabel("0"),
                       status = new JLabel("");

        public Toolbar() {
            super();

            setFloatable(false);

            add(lblWords);
            addSeparator();
            add(lblTypingSpeed);
            addSeparator();
            add(lblRow);
            add(new JLabel(" : "));
            add(lblColumn);
            addSeparator();
            add(status);
        }
    }
}
