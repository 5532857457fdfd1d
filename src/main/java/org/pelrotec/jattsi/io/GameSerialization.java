package org.pelrotec.jattsi.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.pelrotec.jattsi.game.Game;

/**
 * <p>
 * A utility class containing serialization-functions for loading a saved game 
 * from file and for saving the current game state to a file.
 * </p> 
 */
public class GameSerialization
{
	/**
	 * <p>
	 * Saves a Game-instance from the current game state to file.
	 * All existing information in the file is overwritten.
	 * </p> <p>
	 * To load the stored game, the loadGame-method must be used.
	 * </p>
	 * @param file the file where to save the game
	 * @return whether the save operation was performed successfully
	 * @throws FileNotFoundException if the file exists but is a directory rather 
	 * 							  than a regular file, does not exist but cannot be 
	 * 							  created, or cannot be opened for any other reason 
	 * 							  or the access to the file is not granted
	 * @throws IOException if an I/O error occurred while writing to the file
	 * @see #loadGame(File)
	 */
	public static boolean saveGame(File file) throws FileNotFoundException, IOException
	{
        if (Game.getInstance() == null)
        	return false;
        	
        // Creating stream and writing the object 
        FileOutputStream fout = new FileOutputStream(file, false);
        try
        {
        	ObjectOutputStream oout = new ObjectOutputStream(fout);
        	oout.writeObject(Game.getInstance());
        
        	// Closing the stream 
        	oout.close(); 
        }
        finally
        {
        	fout.close(); 
        }
        
        return true;
	}
	
	/**
	 * <p>
	 * Loads the current game state from a Game-object serialized to
	 * the given file.
	 * </p>
	 * @param file the file containing the serialized game
	 * @return a Game-object loaded from the given file
	 * @throws ClassNotFoundException if the class of a serialized object cannot be
	 * 						       found
	 * @throws InvalidClassException if something is wrong with a class used by 
	 * 				          	  serialization, or the serialized object is not a Game
	 * @throws FileNotFoundException if the file does not exist, is a directory rather 
	 * 							  than a regular file, or cannot be opened for any other reason 
	 * 							  or the access to the file is not granted
	 * @throws IOException if an I/O error occurred while reading from the file
	 * @see #saveGame(File)
	 */
	public static Game loadGame(File file) throws ClassNotFoundException, FileNotFoundException, IOException
	{
        // Reading the object from a file
        FileInputStream fin = new FileInputStream(file);
        Object object;
        try
        {
        	ObjectInputStream oin = new ObjectInputStream(fin);

        	// Method for deserialization of object
        	object = oin.readObject();
        	oin.close();
        }
        finally
        {
    		fin.close();
        }
	        
    		if (!(object instanceof Game))
    			throw new InvalidClassException("The serialized object is not a Game");
    		else
    			return (Game)object;
	}
}
