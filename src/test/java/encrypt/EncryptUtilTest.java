/*
 * Tests the command-line decryptor by calling its main with a ciphertext and an output path while
 * capturing standard output. Tests that need a key file point the shared static keyPath at a
 * temporary file first.
 */
package encrypt;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.security.crypto.encrypt.Encryptors;

public class EncryptUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Swaps System.out for a buffer and restores it in finally, so an exception from main cannot
     * leave later tests printing into this buffer.
     */
    String run(String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out));
        try {
            EncryptUtil.main(args);
        } finally {
            System.setOut(stdout);
        }
        return out.toString();
    }

    @Test
    public void decryptsIntoOutputFile() throws Exception {
        File key = tmp.newFile();
        // The ciphertext below is built from this same password and salt, so decryption must yield
        // "hello".
        Files.writeString(key.toPath(), "salt=5c0448e345afacd6\npassword=secret\n");
        EncryptUtil.keyPath = key.getPath();
        File out = new File(tmp.getRoot(), "out.txt");
        run(Encryptors.text("secret", "5c0448e345afacd6").encrypt("hello"), out.getPath());
        assertEquals("hello", Files.readString(out.toPath()).trim());
    }

    @Test
    public void emptyArgumentPrintsUsage() {
        // A blank ciphertext makes main print the usage text instead of decrypting.
        assertEquals("Please input encrypt text and output file", run("", "out.txt").trim());
    }

    @Test
    public void missingKeyFilePrintsMessage() {
        EncryptUtil.keyPath = new File(tmp.getRoot(), "none").getPath();
        File out = new File(tmp.getRoot(), "out.txt");
        // Expects the missing-file error text after the path, and no output file.
        assertTrue(run("00", out.getPath()).contains(EncryptUtil.keyPath + " (No such file or directory)"));
        assertFalse(out.exists());
    }
}
