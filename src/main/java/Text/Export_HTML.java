/*
 * Exports an HTML table to a file, spreading one export over several static calls that share a
 * writer, a table-open flag and the list of column formats. A non-null writer marks an open
 * export, and export_End sets it back to null. Each row is built whole in a StringBuilder and
 * printed at once, with every cell's text HTML-escaped and given an inline text-align style taken
 * from its column's format.
 */
package Text;

import LiveShowObjectPackage.LiveShowProjectDescription;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Writes one HTML file holding a table. Only one export can be open at a time: export_Start
 * opens the file, export_TableStart writes the header row, export_TableAddRow writes one row
 * each, and export_End closes the file. Calls while no export is open do nothing.
 */
public class Export_HTML
{
    private static final int s_FormatLeft = 0;
    private static final int s_FormatRight = 2;
    private static final int s_FormatCenter = 4;
    
    /**
     * Shared by all calls and threads, with no locking, so only one caller should drive an export
     * at a time.
     */
    private static PrintWriter          s_PrintWriter = null;
    private static boolean              s_TableOpen = false;
    private static ArrayList<Integer>   s_ColumnFormats = new ArrayList<>();
    
    /**
     * Opens "&lt;project path&gt;_&lt;p_Name&gt;.html" and writes the page head with the project
     * name as title and heading. Returns false, writing nothing, when the project is null or the
     * file cannot be opened.
     */
    public static boolean export_Start(LiveShowProjectDescription p_Project,
                                       String p_Name)
    {
        // A null p_Name is not checked; string concatenation turns it into "null", so the file
        // would end in "_null.html".
        if ((p_Project == null) || (p_Project.getProjectPathName() == null))
        {
            return false;
        }
        
        // Example: a project path "/shows/demo" and name "cues" give "/shows/demo_cues.html".
        String stringFileName = p_Project.getProjectPathName() + "_" + p_Name + ".html";
        BufferedWriter o_BufferedWriter;
        try
        {
            // With no open options, Files.newBufferedWriter creates the file or truncates an
            // existing one.
            o_BufferedWriter = Files.newBufferedWriter(Paths.get(stringFileName), StandardCharsets.UTF_8);
        }
        catch (IOException | InvalidPathException | SecurityException o_Exception)
        {
            return false;
        }
        
        s_PrintWriter = new PrintWriter(o_BufferedWriter);
        s_TableOpen = false;
        // The formats are reset so a table from an earlier export cannot lend its alignments to
        // this one.
        s_ColumnFormats = new ArrayList<>();
        
        // Escaped once and used for both the title and the heading; a null project name gives an
        // empty title.
        String stringProjectName = escapeHTML(p_Project.getProjectName());
        
        s_PrintWriter.print("<!DOCTYPE html>\n");
        s_PrintWriter.print("<html>\n");
        s_PrintWriter.print("<head>\n");
        s_PrintWriter.print("<meta charset=\"UTF-8\">\n");
        s_PrintWriter.print("<title>" + stringProjectName + "</title>\n");
        s_PrintWriter.print("<style>\n");
        s_PrintWriter.print("table { border-collapse: collapse; }\n");
        s_PrintWriter.print("th, td { border: 1px solid #808080; padding: 2px 6px; }\n");
        s_PrintWriter.print("</style>\n");
        s_PrintWriter.print("</head>\n");
        s_PrintWriter.print("<body>\n");
        s_PrintWriter.print("<h1>" + stringProjectName + "</h1>\n");
        return true;
    }
    
    /**
     * Starts the table with a header row of the labels and remembers the format of each column:
     * 0 left aligned, 2 right aligned, 4 centered, anything else left aligned.
     */
    public static void export_TableStart(ArrayList<Object> p_Labels,
                                         ArrayList<Integer> p_ColumnFormats)
    {
        if (s_PrintWriter == null)
        {
            return;
        }
        // The formats are copied, so later changes to the caller's list do not move the alignment
        // of rows written afterwards.
        s_ColumnFormats = new ArrayList<>(p_ColumnFormats);
        s_PrintWriter.print("<table>\n");
        // Setting the flag before the header row is what makes export_End write the closing table
        // tag.
        s_TableOpen = true;
        appendRow("th", p_Labels);
    }

    /**
     * Writes one row. A null cell gives an empty cell, any other cell String.valueOf(cell).
     */
    public static void export_TableAddRow(ArrayList<Object> p_Cells)
    {
        if (s_PrintWriter == null)
        {
            return;
        }
        // Rows are written as they come, with no check that export_TableStart ran first.
        appendRow("td", p_Cells);
    }

    /**
     * Closes the table, the page and the file.
     */
    public static void export_End()
    {
        if (s_PrintWriter == null)
        {
            return;
        }
        
        // A page with no table gets no stray closing table tag.
        if (s_TableOpen)
        {
            s_PrintWriter.print("</table>\n");
        }
        s_PrintWriter.print("</body>\n");
        s_PrintWriter.print("</html>\n");
        // Closing flushes the buffered text to the file.
        s_PrintWriter.close();
        
        // After the reset, every call except export_Start does nothing until a new export is
        // opened.
        s_PrintWriter = null;
        s_TableOpen = false;
        s_ColumnFormats = new ArrayList<>();
    }
    
    private static void appendRow(String p_Tag, ArrayList<Object> p_Cells)
    {
        StringBuilder o_StringBuilder = new StringBuilder();
        o_StringBuilder.append("<tr>");
        // The number of cells alone sets the column count, so rows of different lengths are not
        // padded to match.
        for (int intColumn = 0; intColumn < p_Cells.size(); intColumn++)
        {
            appendCell(o_StringBuilder, p_Tag, intColumn, p_Cells.get(intColumn));
        }
        o_StringBuilder.append("</tr>\n");
        s_PrintWriter.print(o_StringBuilder.toString());
    }

    private static void appendCell(StringBuilder p_StringBuilder,
                                   String p_Tag,
                                   int p_Column,
                                   Object p_Cell)
    {
        p_StringBuilder.append('<').append(p_Tag);
        // Example: with formats [0, 2], column 1 gets "text-align:right" and column 5 falls back
        // to "left".
        p_StringBuilder.append(" style=\"text-align:").append(getAlignment(p_Column)).append("\">");
        if (p_Cell != null)
        {
            p_StringBuilder.append(escapeHTML(String.valueOf(p_Cell)));
        }
        p_StringBuilder.append("</").append(p_Tag).append('>');
    }
    
    private static String getAlignment(int p_Column)
    {
        // Columns past the end of the format list are left aligned rather than failing.
        if ((p_Column < 0) || (p_Column >= s_ColumnFormats.size()))
        {
            return "left";
        }
        
        Integer o_Format = s_ColumnFormats.get(p_Column);
        // A null entry in the caller's format list is treated as left aligned.
        if (o_Format == null)
        {
            return "left";
        }
        
        switch (o_Format.intValue())
        {
            case s_FormatRight:
                return "right";
            case s_FormatCenter:
                return "center";
            // Format 0 and any unknown value share the left-aligned branch.
            case s_FormatLeft:
            default:
                return "left";
        }
    }
    
    /**
     * Replaces &, <, >, double and single quotes with entities, so the text also fits inside a
     * quoted attribute. Example: "A&B <x>" becomes "A&amp;B &lt;x&gt;".
     */
    private static String escapeHTML(String p_Text)
    {
        if (p_Text == null)
        {
            return "";
        }
        
        StringBuilder o_StringBuilder = new StringBuilder(p_Text.length());
        for (int intIndex = 0; intIndex < p_Text.length(); intIndex++)
        {
            char charCurrent = p_Text.charAt(intIndex);
            switch (charCurrent)
            {
                case '&':
                    o_StringBuilder.append("&amp;");
                    break;
                case '<':
                    o_StringBuilder.append("&lt;");
                    break;
                case '>':
                    o_StringBuilder.append("&gt;");
                    break;
                case '"':
                    o_StringBuilder.append("&quot;");
                    break;
                case '\'':
                    o_StringBuilder.append("&#39;");
                    break;
                default:
                    o_StringBuilder.append(charCurrent);
                    break;
            }
        }
        return o_StringBuilder.toString();
    }
}
