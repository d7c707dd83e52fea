/*
 * Stores primitive values, strings and Serializable objects in files under the app's private files
 * folder, using Java object streams. Static helpers create, test and delete a file by name, while
 * an instance opens one file with abrirArquivo, which fills the entrada and saida streams chosen
 * by TipoDeAcesso. The salvar overloads write through saida and the ler* methods read through
 * entrada, each wrapping the shared stream in a new object stream per call. Values must therefore
 * be read back in the order and with the types they were written. fecharArquivo closes the streams
 * that abrirArquivo opened.
 */
package com.solridex.armazenamento;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * One instance tracks one open file; the four fields below are its whole state, and abrirArquivo
 * overwrites them on each call.
 */
public class Arquivo {

    /**
     * Chooses which of entrada and saida abrirArquivo opens and fecharArquivo later closes.
     */
    public enum TipoDeAcesso {
        LEITURA,
        GRAVACAO,
        LEITURA_GRAVACAO
    }

    /**
     * Set by abrirArquivo before the streams are opened, and set to null by a successful
     * fecharArquivo; fecharArquivo uses it as the open flag and temConteudo reads its length.
     */
    private File file;
    private FileInputStream entrada;
    private FileOutputStream saida;
    /**
     * Remembered so fecharArquivo closes the same streams abrirArquivo opened.
     */
    private TipoDeAcesso tipoDeAcesso;

    /**
     * Creates the empty file in the app's files folder. Returns true only when the file did not
     * already exist and could be created.
     */
    public static boolean criarArquivo(Context contexto, String nome) {
        boolean resultado = false;

        if (verificarExistenciaDeArquivo(contexto, nome) == false) {
            File temp = new File(contexto.getFilesDir(), nome);
            try {
                // An IOException is swallowed, so the caller sees only false.
                resultado = temp.createNewFile();
            } catch (IOException e) {
            }
        }

        return resultado;
    }

    /**
     * Tests existence by opening the file for reading and closing it at once; any exception, not
     * only FileNotFoundException, gives false.
     */
    public static boolean verificarExistenciaDeArquivo(Context contexto, String nome) {
        boolean resultado = false;

        try {
            FileInputStream fI = contexto.openFileInput(nome);
            fI.close();
            resultado = true;
        } catch (Exception e) {
        }

        return resultado;
    }

    /**
     * Returns false for a missing file as well as for a failed delete. The File built here points
     * at the same folder openFileInput reads, so both steps see the same file.
     */
    public static boolean deletarArquivo(Context contexto, String nome) {
        boolean resultado = false;

        if (verificarExistenciaDeArquivo(contexto, nome)) {
            File temp = new File(contexto.getFilesDir(), nome);
            resultado = temp.delete();
        }

        return resultado;
    }

    /**
     * modo goes to openFileOutput, where Context.MODE_PRIVATE truncates the file and
     * Context.MODE_APPEND keeps its content and writes after it. Returns false when opening throws
     * FileNotFoundException; file and tipoDeAcesso are set even then.
     */
    public boolean abrirArquivo(Context contexto, String nome, int modo, TipoDeAcesso tipoDeAcesso) {
        boolean resultado = false;
        this.tipoDeAcesso = tipoDeAcesso;
        file = new File(contexto.getFilesDir(), nome);

        try {
            switch (this.tipoDeAcesso) {
                case LEITURA:
                    entrada = contexto.openFileInput(nome);
                    break;
                case GRAVACAO:
                    saida = contexto.openFileOutput(nome, modo);
                    break;
                case LEITURA_GRAVACAO:
                    // The output is opened first because openFileOutput creates a missing file,
                    // which openFileInput on the next line then finds.
                    saida = contexto.openFileOutput(nome, modo);
                    entrada = contexto.openFileInput(nome);
                    break;
                default:
                    entrada = contexto.openFileInput(nome);
                    break;
            }
            // Reached only when every open in the chosen branch succeeded.
            resultado = true;
        } catch (FileNotFoundException e) {
        }

        return resultado;
    }

    /**
     * Closes the streams matching tipoDeAcesso. Returns false without a prior abrirArquivo, or
     * when a close throws, in which case file and tipoDeAcesso keep their values.
     */
    public boolean fecharArquivo() {
        boolean resultado = false;

        if (file != null) {
            try {
                switch (this.tipoDeAcesso) {
                    case LEITURA:
                        entrada.close();
                        break;
                    case GRAVACAO:
                        saida.close();
                        break;
                    case LEITURA_GRAVACAO:
                        entrada.close();
                        saida.close();
                        break;
                    default:
                        entrada.close();
                        break;
                }

                // Cleared only after the closes succeed, so temConteudo and another fecharArquivo
                // no longer see an open file.
                file = null;
                tipoDeAcesso = null;
                resultado = true;
            } catch (Exception e) {
            }
        }

        return resultado;
    }

    /**
     * Each salvar call writes a fresh ObjectOutputStream header before the value and then flushes
     * the wrapper, leaving saida open, so every salvar after abrirArquivo writes its value. Returns
     * false when nothing was written: the file is not open for writing, or the write failed (the
     * IOException is printed). All salvar overloads follow this pattern.
     */
    public boolean salvar(byte valor) {
        boolean resultado = false;
        if (saida != null) {
            try {
                ObjectOutputStream oS = new ObjectOutputStream(saida);
                oS.writeByte(valor);
                oS.flush();
                resultado = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultado;
    }

    public boolean salvar(boolean valor) {
        boolean resultado = false;
        if (saida != null) {
            try {
                ObjectOutputStream oS = new ObjectOutputStream(saida);
                oS.writeBoolean(valor);
                oS.flush();
                resultado = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultado;
    }

    public boolean salvar(short valor) {
        boolean resultado = false;
        if (saida != null) {
            try {
                ObjectOutputStream oS = new ObjectOutputStream(saida);
                oS.writeShort(valor);
                oS.flush();
                resultado = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultado;
    }

    public boolean salvar(int valor) {
        boolean resultado = false;
        if (saida != null) {
            try {
                ObjectOutputStream oS = new ObjectOutputStream(saida);
                oS.writeInt(valor);
                oS.flush();
                resultado = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultado;
    }

    public boolean salvar(float valor) {
        boolean resultado = false;
        if (saida != null) {
            try {
                ObjectOutputStream oS = new ObjectOutputStream(saida);
                oS.writeFloat(valor);
                oS.flush();
                resultado = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultado;
    }

    public boolean salvar(long valor) {
        boolean resultado = false;
        if (saida != null) {
            try {
                ObjectOutputStream oS = new ObjectOutputStream(saida);
                oS.writeLong(valor);
                oS.flush();
                resultado = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultado;
    }

    public boolean salvar(double valor) {
        boolean resultado = false;
        if (saida != null) {
            try {
                ObjectOutputStream oS = new ObjectOutputStream(saida);
                oS.writeDouble(valor);
                oS.flush();
                resultado = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultado;
    }

    /**
     * writeUTF limits the encoded string to 65535 bytes and throws on null. Either error is
     * printed, not rethrown, and false is returned.
     */
    public boolean salvar(String string) {
        boolean resultado = false;
        if (saida != null) {
            try {
                ObjectOutputStream oS = new ObjectOutputStream(saida);
                oS.writeUTF(string);
                oS.flush();
                resultado = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultado;
    }

    /**
     * The object and everything it references must be Serializable, or writeObject fails, the
     * error is printed and false is returned.
     */
    public boolean salvar(Object objeto) {
        boolean resultado = false;
        if (saida != null) {
            try {
                ObjectOutputStream oS = new ObjectOutputStream(saida);
                oS.writeObject(objeto);
                oS.flush();
                resultado = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultado;
    }

    /**
     * Reads one header plus one value, and leaves entrada open, so successive ler* calls read the
     * values in the order salvar wrote them. The ler* method must match the salvar overload used: a
     * byte written by salvar(byte) is read back with lerByte, not lerInt. Throws
     * NullPointerException if the file was opened with GRAVACAO only.
     */
    public byte lerByte() throws StreamCorruptedException, IOException {
        ObjectInputStream iS = new ObjectInputStream(entrada);
        return iS.readByte();
    }

    /**
     * At the end of the file the header read throws EOFException, an IOException, so a loop of
     * ler* calls ends on that exception.
     */
    public boolean lerBoolean() throws StreamCorruptedException, IOException {
        ObjectInputStream iS = new ObjectInputStream(entrada);
        return iS.readBoolean();
    }

    public short lerShort() throws StreamCorruptedException, IOException {
        ObjectInputStream iS = new ObjectInputStream(entrada);
        return iS.readShort();
    }

    public int lerInt() throws StreamCorruptedException, IOException {
        ObjectInputStream iS = new ObjectInputStream(entrada);
        return iS.readInt();
    }

    public float lerFloat() throws StreamCorruptedException, IOException {
        ObjectInputStream iS = new ObjectInputStream(entrada);
        return iS.readFloat();
    }

    public long lerLong() throws StreamCorruptedException, IOException {
        ObjectInputStream iS = new ObjectInputStream(entrada);
        return iS.readLong();
    }
    public double lerDouble() throws StreamCorruptedException, IOException {
        ObjectInputStream iS = new ObjectInputStream(entrada);
        return iS.readDouble();
    }

    /**
     * Reads the length-prefixed modified UTF-8 that salvar(String) writes with writeUTF.
     */
    public String lerString() throws StreamCorruptedException, IOException {
        ObjectInputStream iS = new ObjectInputStream(entrada);
        return iS.readUTF();
    }

    /**
     * The stored class must be loadable here, or ClassNotFoundException is thrown; the caller
     * casts the result to the expected type.
     */
    public Object lerObject() throws StreamCorruptedException, IOException, ClassNotFoundException {
        ObjectInputStream iS = new ObjectInputStream(entrada);
        return iS.readObject();
    }

    /**
     * Returns the file size in bytes, stream headers included, and 0 when the file does not exist.
     * After fecharArquivo, file is null, so this throws NullPointerException.
     */
    public long temConteudo() {
    	return file.length();
    }
}
