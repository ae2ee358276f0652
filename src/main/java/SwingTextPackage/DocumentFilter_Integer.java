package SwingTextPackage;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Lets only whole numbers into a text field. Every change is checked on the full text it would
 * give and is dropped when that text is not a whole number. A leading minus is taken only when
 * negative numbers are allowed, and then a lone "-" is taken as well, so a negative number can be
 * typed. An empty text is taken only when empty strings are allowed.
 */
public class DocumentFilter_Integer extends DocumentFilter
{
    private boolean m_AllowNegativeNumbers;
    private boolean m_AllowEmptyString;
    
    /**
     * Installs the filter on the field's document, when that is an AbstractDocument.
     */
    public DocumentFilter_Integer(JTextField p_JTextField)
    {
        super();
        // Both defaults are permissive until the setters say otherwise.
        m_AllowNegativeNumbers = true;
        m_AllowEmptyString = true;
        
        Document o_Document = p_JTextField.getDocument();
        // Any other document type gets no filter, so the field then takes any text.
        if (o_Document instanceof AbstractDocument)
        {
            ((AbstractDocument) o_Document).setDocumentFilter(this);
        }
    }
    
    public void setAllowNegativeNumbers(boolean p_AllowNegativeNumbers)
    {
        // Applies to later edits only. The text already in the field is not checked again.
        m_AllowNegativeNumbers = p_AllowNegativeNumbers;
    }
    
    public void setAllowEmptyString(boolean p_AllowEmptyString)
    {
        m_AllowEmptyString = p_AllowEmptyString;
    }
    
    @Override
    public void insertString(FilterBypass p_FilterBypass,
                             int p_Offset,
                             String p_String,
                             AttributeSet p_AttributeSet) throws BadLocationException
    {
        // An insert is a replacement of zero characters.
        String stringResult = buildResult(p_FilterBypass, p_Offset, 0, p_String);
        if (isValidText(stringResult))
        {
            // When the text is invalid, the edit is dropped without any message.
            super.insertString(p_FilterBypass, p_Offset, p_String, p_AttributeSet);
        }
    }
    
    @Override
    public void remove(FilterBypass p_FilterBypass,
                       int p_Offset,
                       int p_Length) throws BadLocationException
    {
        // Null text means nothing is inserted, only removed.
        String stringResult = buildResult(p_FilterBypass, p_Offset, p_Length, null);
        if (isValidText(stringResult))
        {
            super.remove(p_FilterBypass, p_Offset, p_Length);
        }
    }
    
    @Override
    public void replace(FilterBypass p_FilterBypass,
                        int p_Offset,
                        int p_Length,
                        String p_Text,
                        AttributeSet p_AttributeSet) throws BadLocationException
    {
        String stringResult = buildResult(p_FilterBypass, p_Offset, p_Length, p_Text);
        if (isValidText(stringResult))
        {
            super.replace(p_FilterBypass, p_Offset, p_Length, p_Text, p_AttributeSet);
        }
    }
    
    /**
     * Returns the full text the document would hold after replacing p_Length characters at
     * p_Offset with p_Text (null means no new text).
     */
    private String buildResult(FilterBypass p_FilterBypass,
                               int p_Offset,
                               int p_Length,
                               String p_Text) throws BadLocationException
    {
        Document o_Document = p_FilterBypass.getDocument();
        String stringCurrent = o_Document.getText(0, o_Document.getLength());
        
        // A range outside the current text throws BadLocationException before anything is changed.
        if ((p_Offset < 0) || (p_Length < 0) || (p_Offset + p_Length > stringCurrent.length()))
        {
            throw new BadLocationException("invalid range", p_Offset);
        }
        
        StringBuilder o_StringBuilder = new StringBuilder(stringCurrent.length() + ((p_Text == null) ? 0 : p_Text.length()));
        // For example, text "123" with offset 1, length 1 and "45" gives "1" + "45" + "3" =
        // "1453".
        o_StringBuilder.append(stringCurrent, 0, p_Offset);
        if (p_Text != null)
        {
            o_StringBuilder.append(p_Text);
        }
        o_StringBuilder.append(stringCurrent, p_Offset + p_Length, stringCurrent.length());
        return o_StringBuilder.toString();
    }
    
    private boolean isValidText(String p_Text)
    {
        // Reached, for instance, when all text is deleted.
        if (p_Text.isEmpty())
        {
            return m_AllowEmptyString;
        }
        
        int intStart = 0;
        // Only a leading minus is allowed. "1-2" fails in the digit loop, and so does "--".
        if (p_Text.charAt(0) == '-')
        {
            if (m_AllowNegativeNumbers == false)
            {
                return false;
            }
            // A lone minus is the start of a negative number being typed.
            if (p_Text.length() == 1)
            {
                return true;
            }
            intStart = 1;
        }
        
        for (int intIndex = intStart; intIndex < p_Text.length(); intIndex++)
        {
            char charDigit = p_Text.charAt(intIndex);
            // Only ASCII digits are accepted, so spaces, plus signs and other scripts' digits are
            // rejected.
            if ((charDigit < '0') || (charDigit > '9'))
            {
                return false;
            }
        }
        return true;
    }
}
