package ToolsGraphics;

import FileToolPackage.FileSelection_2;

import com.formdev.flatlaf.util.SystemFileChooser;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.imageio.ImageIO;

/**
 * Loading of images from files and writing and reading of images in object streams.
 */
public class ImagesTools
{
    /**
     * Lets the user choose an image file and reads it. Returns null when the user cancels or the
     * file cannot be read as an image.
     */
    public static BufferedImage loadImageFileDialog(String p_Title,
                                                    Component p_Parent)
    {
        SystemFileChooser o_SystemFileChooser = new SystemFileChooser();
        o_SystemFileChooser.setDialogTitle(p_Title);
        o_SystemFileChooser.addChoosableFileFilter(FileSelection_2.MEDIAFILE_FILTER_IMAGE);
        o_SystemFileChooser.setFileFilter(FileSelection_2.MEDIAFILE_FILTER_IMAGE);
        
        // Any result but approval, whether a cancel or an error, returns null before a file is
        // looked at.
        if (o_SystemFileChooser.showOpenDialog(p_Parent) != SystemFileChooser.APPROVE_OPTION)
        {
            return null;
        }
        
        File o_File = o_SystemFileChooser.getSelectedFile();
        if (o_File == null)
        {
            return null;
        }
        
        try
        {
            // ImageIO.read gives null when no reader understands the file.
            return ImageIO.read(o_File);
        }
        catch (IOException o_IOException)
        {
            return null;
        }
    }
    
    /**
     * Writes a boolean telling whether an image follows; when it does, the length of the PNG
     * data as int and then the PNG bytes.
     */
    public static void writeImage(ObjectOutput p_Out,
                                  BufferedImage p_Image) throws IOException
    {
        // The false flag still gets written, so readBufferedImage stays in step with the stream
        // and returns null for it.
        if (p_Image == null)
        {
            p_Out.writeBoolean(false);
            return;
        }
        
        ByteArrayOutputStream o_ByteArrayOutputStream = new ByteArrayOutputStream();
        // ImageIO.write returns false instead of throwing when no PNG writer accepts the image
        // type.
        if (ImageIO.write(p_Image, "png", o_ByteArrayOutputStream) == false)
        {
            // The PNG writer does not take every image type; a plain ARGB copy it always takes.
            o_ByteArrayOutputStream.reset();
            if (ImageIO.write(toArgbImage(p_Image), "png", o_ByteArrayOutputStream) == false)
            {
                throw new IOException("no PNG writer for this image");
            }
        }
        byte[] o_Bytes = o_ByteArrayOutputStream.toByteArray();
        
        p_Out.writeBoolean(true);
        // The length goes first so the reader knows how many bytes belong to the image and where
        // the next field starts.
        p_Out.writeInt(o_Bytes.length);
        p_Out.write(o_Bytes);
    }
    
    /**
     * Reads what writeImage wrote. Returns null when no image was written.
     */
    public static BufferedImage readBufferedImage(ObjectInput p_In) throws IOException
    {
        boolean boolImagePresent = p_In.readBoolean();
        if (boolImagePresent == false)
        {
            return null;
        }
        
        int intLength = p_In.readInt();
        // Checked here because a negative size would make the array allocation throw instead of an
        // IOException.
        if (intLength < 0)
        {
            throw new IOException("invalid image length: " + intLength);
        }
        byte[] o_Bytes = new byte[intLength];
        // readFully takes exactly intLength bytes or fails, which keeps later reads aligned.
        p_In.readFully(o_Bytes);
        
        BufferedImage o_BufferedImage = ImageIO.read(new ByteArrayInputStream(o_Bytes));
        // ImageIO.read returns null when no reader recognises the bytes.
        if (o_BufferedImage == null)
        {
            throw new IOException("image data cannot be decoded");
        }
        return o_BufferedImage;
    }
    
    /**
     * Same width and height, redrawn into TYPE_INT_ARGB so alpha is kept.
     */
    private static BufferedImage toArgbImage(BufferedImage p_Image)
    {
        BufferedImage o_BufferedImage = new BufferedImage(p_Image.getWidth(),
                                                          p_Image.getHeight(),
                                                          BufferedImage.TYPE_INT_ARGB);
        Graphics2D o_Graphics2D = o_BufferedImage.createGraphics();
        try
        {
            o_Graphics2D.drawImage(p_Image, 0, 0, null);
        }
        finally
        {
            // Disposed in finally so the graphics context is released even if drawing throws.
            o_Graphics2D.dispose();
        }
        return o_BufferedImage;
    }
}
