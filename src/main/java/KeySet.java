/*
 * Shows an AWT window that lists the keyboard layout files found in fileDefDir under names taken
 * from the KeySetRes resource bundle, and preselects the layout whose checksum matches the active
 * defDir/xmodmap.def. Apply copies the chosen layout file over xmodmap.def and runs a "load
 * xmodmap" command, Reset does the same with the xmodmap.us file, and Cancel or closing the window
 * exits. The constructor has to call list_directory, then Sort, then find_current, in that order.
 * list_directory fills the list rows and the entries array side by side, Sort reorders both
 * together, and find_current returns an entries index that is used as a row index.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
 * Change X keyboard type.
 */
 
class KeySet extends Frame implements WindowListener, ItemListener
{
    /* resource key and keymap file suffix for each supported layout */
    static String language_names[][] = {
        {"ChineseI18nStr","zh"},
        {"CzechI18nStr","cs"},
        {"DanishI18nStr","dk"},
        {"EnglishI18nStr","en"},
        {"US EnglishI18nStr","us"},
        {"FinnishI18nStr","fj"},
        {"FrenchI18nStr","fr"},
        {"GermanI18nStr","gr"},
        {"German-austrianI18nStr","de"},
        {"GreekI18nStr","el"},
        {"HungarianI18nStr","hu"},
        {"IcelandicI18nStr","is"},
        {"ItalianI18nStr","it"},
        {"JapaneseI18nStr","jp"},
        {"KoreanI18nStr","ko"},
        {"NorwegianI18nStr","no"},
        {"PolishI18nStr","pl"},
        {"PortugueseI18nStr","pt"},
        {"RussianI18nStr", "ru"},
        {"SlovakI18nStr", "sk"},
        {"SpanishI18nStr", "es"},
        {"SwedishI18nStr", "sw"},
        {"Swiss-GermanI18nStr", "sg"},
        {"Swedish-swedenI18nStr", "wv"},
        {"TurkishI18nStr", "tr"},
        {"United kingdomI18nStr", "uk"},
        {"BelgiumI18nStr", "be"},
        {"Latin AmericaI18nStr", "la"},
        {"NetherlandsI18nStr", "nl"},
        {"Swiss FrenchI18nStr", "sf"},
        {"US InternationalI18nStr", "ui"},
        {"BrazilI18nStr", "br"},
        {"Canadian FrenchI18nStr", "cf"}
    };
    /**
     * Apply starts disabled, and is enabled by any selection change or when find_current finds no
     * readable xmodmap.def.
     */
    Button apply, cancel, reset;

    /**
     * File names kept parallel to the list rows, so entries[i] is the file behind row i once
     * list_directory and Sort have run.
     */
    private static String entries[];
    private static List  list;
    private static File keymapDir;
    private ResourceBundle rb;

    /**
     * Holds the active xmodmap.def, which copyFile overwrites and find_current checksums.
     */
    public static String defDir = "sys:/java/nwgfx";
    /**
     * Holds the xmodmap.<suffix> files; the suffix is matched against the second column of
     * language_names.
     */
    public static String fileDefDir = "sys:/java/nwgfx/locale/keyboards";

    public static void main(String args[]) {
        new KeySet();
    }

    KeySet() {

        super();
        setLayout(new BorderLayout());

        list = new List(4, false);

        try {
            // The bundle must load before any button label is built, because getI18nStr reads rb
            // and exits on a missing key.
            rb= ResourceBundle.getBundle("KeySetRes");
        } catch (MissingResourceException mre) {
            System.out.println("Missing Resource bundle: KeySetRes.");
            System.out.println("Exiting.");
            System.exit(1);
        }
 
        apply = new Button(getI18nStr("Apply"));
        cancel = new Button(getI18nStr("Cancel"));
        reset = new Button(getI18nStr("Reset"));

        apply.addActionListener (new ApplyAction());
        cancel.addActionListener (new CancelAction());
        reset.addActionListener (new ResetAction());

        add("North", new Label(getI18nStr("listLabelStr")));
        apply.setEnabled(false);
        list_directory(fileDefDir);
        Sort();
        // find_current returns 0 when no file matches, so the first sorted row is selected then.
        list.select(find_current(keymapDir));
        list.makeVisible(list.getSelectedIndex());        
        add("Center", list);

        Panel p = new Panel();
        p.add(apply);
        p.add(cancel);
        p.add(reset);
        add("South", p);

        setTitle(getI18nStr("titleStr"));


        addWindowListener(this);
        list.addItemListener(this);

        // pack sets the natural size first; the window is then widened for the title and centred,
        // e.g. 300x200 on a 1024x768 screen lands at (362,284).
        pack();
        ResizeToIncludeTitle(getI18nStr("titleStr"));
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension sc = tk.getScreenSize();
        Rectangle b = getBounds();
        setLocation( (sc.width-b.width)/2, (sc.height-b.height)/2);
        
        show();
    }

    class ApplyAction implements ActionListener {
        public ApplyAction() {
            super();
        }
        public void actionPerformed(ActionEvent e) {
            // The selected row holds a localized name, which setNewKeyboard(String) maps back to a
            // file suffix.
            setNewKeyboard(list.getSelectedItem());
            System.exit(0);
        }
    }
    class CancelAction implements ActionListener {
        public CancelAction() {
            super();
        }
        public void actionPerformed(ActionEvent e) {
            System.exit(0);
        }
    }
    class ResetAction implements ActionListener {
        public ResetAction() {
            super();
        }
        public void actionPerformed(ActionEvent e) {
            // Reset ignores the selection and always installs xmodmap.us.
            setNewKeyboard();
            setVisible(false);
            dispose();
            System.exit(0);
        }
    }

    /**
     * Fills the list with the localized name of every file in dirname whose text after the last
     * dot matches a suffix in language_names. Other files are dropped from entries, so each
     * entry stays at the index of its row.
     */
    public void list_directory(String dirname) {
        /* no input file */
        File f = new File(dirname);
        // Without a keymap directory there is nothing to list, so the program prints the localized
        // error and exits.
        if (!f.isDirectory()) {           
            System.out.println(getI18nStr("errorNoKeyMapsStr"));
            System.exit(1);
        }
        list.removeAll();
        keymapDir = f;
        // Keeps the raw directory listing; the loop below compacts it in place to the files it
        // accepts.
        entries = keymapDir.list();
        int rows = 0;
        
        for (int i=0; i<entries.length; i++) {
            String s = entries[i].toLowerCase();
            StringBuffer sb = new StringBuffer(s);
            StringBuffer suff = new StringBuffer();
            int len = sb.length();
            /* keep the text after the last '.' as the layout suffix */
            for (int l = 0; l < len; l++) {
                // Each dot clears suff, so only the text after the last dot survives: "a.b.fr"
                // gives "fr", while "name." leaves suff empty and the file is skipped.
                if (sb.charAt(l) == '.') {
                    l++;
                    suff.setLength(0);
                    if (l < len) {
                        suff.append(sb.charAt(l++));
                    }
                    for (int z = l; z < len; z++) {
                        suff.append(sb.charAt(z));
                    }
                }
            }

            if (suff.length() > 0) {
                int l = 0;
                while (l < language_names.length) {
                    String sfx = suff.toString();
                    if (language_names[l][1].equals(sfx)) {
                        list.addItem(getI18nStr(language_names[l][0]));
                        // rows never exceeds i, so this write only overwrites names that have
                        // already been examined.
                        entries[rows++] = entries[i];
                        break;
                    }
                    l++;
                }
            }
        }
        // Trims the unmatched tail so that entries.length equals the number of list rows.
        entries = Arrays.copyOf(entries, rows);
    }

    /**
     * Checksums the active xmodmap.def and returns the index of the first entry with the same
     * checksum. A checksum of 0, which Sum returns for an unreadable file, falls back to the
     * checksum of xmodmap.us and enables Apply so a definition can be written. Paths use
     * fileDefDir, the same directory that list_directory read.
     */
    private int find_current(File d) {
        int curr,i;
        Sum c = new Sum(defDir + "/xmodmap.def");
        curr = c.CalcSum();
        if (curr == 0) {
           c = new Sum (fileDefDir + "/xmodmap.us");
           curr = c.CalcSum();
           apply.setEnabled(true);
        }
        for(i=0;i<entries.length;++i) {
             c = new Sum(fileDefDir + "/" +entries[i]);
             if (c.CalcSum() == curr) {
                 return(i);
             }
        }
        return(0);
    }
    /**
     * Exchange sort by lowercase display name. Each swap changes both list rows and the matching
     * entries, so the two stay parallel. For example, rows "Italian","English" become
     * "English","Italian" and their file names change places with them.
     */
    public void Sort() {
            int i, j, length;
            String file1, file2;
            String[] items = list.getItems();
        
            length = items.length;
            for(i = 0; i<length;i++){
                for(j=i+1;j<length;j++){
                    if(items[i].toLowerCase().compareTo(items[j].toLowerCase())>0){
                        file1 = list.getItem(i);
                        file2 = list.getItem(j);
                        list.replaceItem(file2,i);
                        list.replaceItem(file1,j);
                        // items is refreshed after the swap so later comparisons in this pass see
                        // the new order.
                        items[i] = list.getItem(i);
                        items[j] = list.getItem(j);
                        file1 = entries[i];
                        file2 = entries[j];
                        entries[i] = file2;
                        entries[j] = file1;
                    }
                }
            }
    }

    /**
     * Reinstalls the US layout. An exec failure is only printed, after the copy has already been
     * made.
     */
    public void setNewKeyboard() {
        String s = fileDefDir + "/xmodmap.us";
        copyFile(s);
        try {
            Runtime.getRuntime().exec("load xmodmap sys:/java/nwgfx/xmodmap.def");
        } catch (IOException ioe) {
            System.out.println(ioe);
        }
    }
 
    /**
     * Finds the layout by comparing localized names; if no name matches s1, nothing is copied or
     * loaded.
     */
    public void setNewKeyboard(String s1) {
        String l;
        int i = 0;

        while( i < language_names.length) {
            if (getI18nStr(language_names[i][0]).equals(s1)) {
                l = fileDefDir + "/xmodmap." + language_names[i][1];
                copyFile(l);
                try {
                    Runtime.getRuntime().exec("load xmodmap sys:/java/nwgfx/xmodmap.def");
                } catch (IOException ioe) {
                   System.out.println(ioe);
                }
                break;
            }
            i++;
        }
    }
    /**
     * Overwrites defDir/xmodmap.def with the file s, in 1024-byte blocks. Errors are printed
     * rather than thrown. Each stream is closed separately, so the input is still closed if
     * opening the output fails.
     */
    public void copyFile(String s) {
        int k;
        File f1 = new File(s);
        File f = new File(defDir+"/xmodmap.def");

        byte[] buff = new byte[1024];
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
               fis = new FileInputStream(f1);
               fos = new FileOutputStream(f);

            while ((k = fis.read(buff)) != -1) {
                fos.write(buff,0,k);
            }
        } catch(Exception e) {
            System.out.println(e);
        }
        if (fis != null) {
            try {
                   fis.close();
            } catch (IOException ioe) {
                   System.out.println(ioe);
            }
        }
        if (fos != null) {
            try {
               fos.close();
            } catch (IOException ioe) {
               System.out.println(ioe);
            }
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // Any change of selection, including choosing the current layout again, enables Apply.
        apply.setEnabled(true);
    }


    public void actionPerformed(ActionEvent e) {
    }

    public void windowClosing(WindowEvent e) {
        setVisible(false);
        dispose();
        System.exit(0);
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }
    
    public void windowDeiconified(WindowEvent e) {
    }
    
    public void windowActivated(WindowEvent e) {
    }
    
    public void windowDeactivated(WindowEvent e) {
    }
    /**
     * Looks up a localized string. A missing key prints a message and exits; the return after
     * System.exit is there only because Java requires the method to return a value.
     */
    private String getI18nStr(String str) {
        try {
            return rb.getString(str);
        } catch (MissingResourceException mre) {
            System.out.println("I8N key str: \"" + str + "\"" + " not found.");
            System.out.println("Check Resource bundle version: KeySetRes.");
            System.out.println("Exiting.");
            System.exit(1);
            return("");
        }
    }
    /*
    /* Find window size in pixels to include title string.
    */
    int GetWindowWidthWithTitle(String title)
    {
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension sc = tk.getScreenSize();
        int decorationWidth = 55; // extra pixels for insets, menu icon, etc.
        String fontName="Monospaced";
        int fontSize=14;
        Font f = new Font(fontName,Font.PLAIN,fontSize);
        FontMetrics fm = getToolkit().getFontMetrics(f);
        // For example, a title 200 pixels wide gives 255; on a 1024-pixel screen the cap is 984.
        int width = decorationWidth + fm.stringWidth(title);
        if(width > sc.width - 40){ // keep within the screen width less 40 pixels
            width =  sc.width - 40;
        }
        return width;
    }
    /*
    /* Resize the window to a default size, or one sufficient
    /* to hold the max title width - whichever is bigger.
    */
    void ResizeToIncludeTitle(String title)
    {
        // Only widens the window and never shrinks it below the size pack chose.
        int width = GetWindowWidthWithTitle(title);
        Dimension d = getSize();
        if(width > d.width){
            setSize(width,d.height);
        }
    }
}
