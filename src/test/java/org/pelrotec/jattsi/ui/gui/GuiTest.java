/*
 * Drives the Swing window through questions that are closed instead of answered, and checks that
 * closing counts as no: an existing file is not overwritten and the window is not quit. Work that
 * shows a modal dialog is queued with invokeLater, so the test thread is not blocked and can reach
 * the dialog.
 */
package org.pelrotec.jattsi.ui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.pelrotec.jattsi.ui.gui.SwingSearch.close;
import static org.pelrotec.jattsi.ui.gui.SwingSearch.inDialog;
import static org.pelrotec.jattsi.ui.gui.SwingSearch.onEdt;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pelrotec.jattsi.Jattsi;
import org.pelrotec.jattsi.game.Player;

public class GuiTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aClosedOverwriteQuestionKeepsTheFile() throws Throwable {
		File file = folder.newFile("kept.sav");
		// Known content, so an overwrite would be seen.
		Files.write(file.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
		SwingUtilities.invokeLater(() -> Jattsi.getInstance().showSaveGame());
		JFileChooser chooser = inDialog(JFileChooser.class);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			// Approving a file that exists brings up the question whether to overwrite it.
			chooser.approveSelection();
		});
		close(inDialog(JOptionPane.class));
		onEdt(() -> assertEquals("kept", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
	}

	@Test
	public void aClosedQuitQuestionKeepsTheGame() throws Throwable {
		onEdt(() -> {
			ArrayList<Player> players = new ArrayList<Player>();
			players.add(new Player("Ann"));
			Jattsi.getInstance().newGame(players, false);
		});
		MainWindow window = SwingSearch.showing(MainWindow.class);
		// Sends the event the window's close button sends, which asks whether to quit.
		SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
		close(inDialog(JOptionPane.class));
		onEdt(() -> assertTrue(window.isShowing()));
	}
}
