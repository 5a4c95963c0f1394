/*
 * Command-line tool that decrypts the ciphertext given as the first argument and writes the
 * plaintext to the file named by the second. It reads a password and salt from a properties file
 * at a fixed path and builds a Spring Security text encryptor from them. That encryptor is stored
 * in the static field before decryption runs.
 */
package encrypt;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.crypto.encrypt.Encryptors;
import org.springframework.security.crypto.encrypt.TextEncryptor;

/**
 * password解密工具
 *
 */
public class EncryptUtil {
    
    static String keyPath = "/mystic/encrypt_key.properties";

    static TextEncryptor encryptor = null;    
    
    public static void main(String[] args) {
        
        // StringUtils.isEmpty counts both null and "" as empty.
        if(args.length < 2 || StringUtils.isEmpty(args[0]) || StringUtils.isEmpty(args[1])) {
            System.out.println("Please input encrypt text and output file");
            return;
        }
        String text = args[0];
        String decryptFile = args[1];
        System.out.println(args[0]);
        FileInputStream fis=null;
        try {
            //读取密钥
            Properties keyProps = new Properties();
            fis = new FileInputStream(keyPath);
            keyProps.load(fis);
            fis.close();
            String salt = (String)keyProps.get("salt");
            String password = (String)keyProps.get("password");
            // Encryptors.text expects the salt as a hex-encoded string.
            encryptor = Encryptors.text(password, salt);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Any failure while loading the key leaves the encryptor unset, so the tool stops here
            // rather than decrypting.
            return;
        }
        //输出解密文本
        String decryptText  = encryptor.decrypt(text);
        System.out.println(decryptText);
        FileOutputStream fos = null;
        PrintStream ps = null;
        //输出到文件
        try {
            // Creates the output file, or truncates it if it already exists.
            fos = new FileOutputStream(decryptFile);
            ps = new PrintStream(fos);
            ps.println(decryptText);
            ps.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
