/*
 * Builds small zip files in a temporary folder and checks what ZipExtentsKt.unZipTo writes into a
 * target directory. The zip helper turns alternating entry names and UTF-8 texts into entries, and
 * read gives a file back as text for comparison. Each test makes its own target folder, unpacks
 * into it, then checks the files written, overwritten or left absent.
 */
package com.belderix.map.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Unpacking the river data zip (File.unZipTo, as the water map presenters call it). */
public class ZipExtentsTest {

    /**
     * TemporaryFolder gives each test a fresh root and deletes it afterwards; its newFile throws
     * if the name already exists, so zip can be called only once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Arguments must come in name-then-text pairs, e.g. ("a", "x", "b/c", "y") gives two entries;
     * an odd count throws at i + 1.
     */
    private File zip(String... namesAndTexts) throws IOException {
        File zip = folder.newFile("river.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                // No directory entries are written, so for "extra/notes.txt" unZipTo has to create
                // the extra folder itself.
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return zip;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Entries land under the target, in folders made as needed, over files left from before. */
    @Test
    public void entriesAreWrittenUnderTheTarget() throws Exception {
        File target = folder.newFolder("map");
        // The old text is longer than the new one, so any bytes left over from it would show in
        // the comparison below.
        Files.write(new File(target, "river.json").toPath(), "old data, longer than the new".getBytes(StandardCharsets.UTF_8));
        File zip = zip("river.json", "[{\"section_id\":1}]", "extra/notes.txt", "n");

        ZipExtentsKt.unZipTo(zip, target.getPath());

        assertEquals("[{\"section_id\":1}]", read(new File(target, "river.json")));
        assertEquals("n", read(new File(target, "extra/notes.txt")));
    }

    /** An entry whose path leads out of the target is skipped. */
    @Test
    public void entryLeadingOutOfTheTargetIsSkipped() throws Exception {
        File target = folder.newFolder("map");
        File zip = zip("../outside.json", "x", "river.json", "[]");

        ZipExtentsKt.unZipTo(zip, target.getPath());

        assertFalse(new File(folder.getRoot(), "outside.json").exists());
        assertEquals("[]", read(new File(target, "river.json")));
    }

    /** A download that is no zip, or empty, fails instead of leaving a river.json. */
    @Test
    public void brokenOrEmptyDownloadFails() throws Exception {
        File target = folder.newFolder("map");
        File notZip = folder.newFile("page.zip");
        Files.write(notZip.toPath(), "<html>error</html>".getBytes(StandardCharsets.UTF_8));
        // newFile leaves this file with zero bytes.
        File empty = folder.newFile("empty.zip");

        // assertThrows also accepts any subclass of RuntimeException.
        assertThrows(RuntimeException.class, () -> ZipExtentsKt.unZipTo(notZip, target.getPath()));
        assertThrows(RuntimeException.class, () -> ZipExtentsKt.unZipTo(empty, target.getPath()));
        assertFalse(new File(target, "river.json").exists());
    }
}
