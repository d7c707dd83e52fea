/*
 * Wraps one SQLite database opened through the Context and builds its SQL from arrays of Coluna
 * objects. Each Coluna supplies a name, the type and attribute text for its column definition, a
 * TipoDeCampo and a value kept as a string. Writes convert each value string to the Java type its
 * TipoDeCampo names before putting it in ContentValues, and getLinha converts stored values back
 * to strings in the same Coluna objects. Conditions for update, delete and query come from
 * getNomesValores and getValores as AND-joined placeholders with matching arguments, so condition
 * values are bound rather than spliced into the SQL.
 */
package com.solridex.armazenamento;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

public class BancoDeDados {

    /**
     * Selects how inserirLinha and atualizarLinha parse a Coluna's value string and how getLinha
     * reads the stored value back.
     */
    public enum TipoDeCampo {
        BOOLEAN,
        TINY_INT,
        SMALL_INT,
        MEDIUM_INT,
        BIG_INT,
        UNSIGNED_BIG_INT,
        FLOAT,
        DOUBLE,
        STRING,
        DATE,
		DATE_TIME,
        BLOB
    }

    public enum TipoDeAtributo {
        NOT_NULL,
        PRIMARY_KEY_ASC_AUTOINCREMENT,
        PRIMARY_KEY_DESC_AUTOINCREMENT
    }

    private SQLiteDatabase dataBase;
    private String nomeDoBanco;
    private int modoDeAcesso;


    /**
     * modoDeAcesso is passed to openOrCreateDatabase as its mode flags. If opening fails, the
     * error is logged and dataBase stays null, so every later call on this instance throws
     * NullPointerException.
     */
    public BancoDeDados(Context contexto, String nomeDoBanco, int modoDeAcesso) {
        this.nomeDoBanco = nomeDoBanco;
        this.modoDeAcesso = modoDeAcesso;

        try {
            dataBase = contexto.openOrCreateDatabase(this.nomeDoBanco, this.modoDeAcesso, null);
        } catch (SQLiteException e) {
            Log.e("BancoDeDados", "Errou ao criar ou abrir o banco de dados. " + e.toString());
        }
    }


    /**
     * Table and column names are concatenated into the SQL text unquoted. An empty colunas array
     * leaves a trailing comma after the ID definition, which SQLite rejects; that failure is
     * logged and false is returned.
     */
    public boolean criarTabela(String nomeDaTabela, Coluna[] colunas) {
        // Every table gets an ID INTEGER PRIMARY KEY AUTOINCREMENT column first, so colunas must
        // not define ID again.
        String criacaoDaTabela = "CREATE TABLE IF NOT EXISTS " + nomeDaTabela + "(" + "ID INTEGER PRIMARY KEY AUTOINCREMENT" + ", ";

        for (int i = 0; i < colunas.length; i++) {
            // Type and attribute text are joined with no space between them, so an attribute needs
            // its own leading space. For a table Pessoa and one column giving nome, TEXT and an
            // empty attribute, the statement is CREATE TABLE IF NOT EXISTS Pessoa(ID INTEGER
            // PRIMARY KEY AUTOINCREMENT, nome TEXT);
            criacaoDaTabela += colunas[i].getNome() + " " + colunas[i].getTipo() + colunas[i].getAtributo();

            if (i != colunas.length - 1) {
                criacaoDaTabela += ", ";
            }
        }

        criacaoDaTabela += ");";

        // With IF NOT EXISTS, an existing table of the same name is kept as it is and true is
        // still returned.
        try {
            dataBase.execSQL(criacaoDaTabela);
        } catch (SQLException e) {
            Log.e("BancoDeDados", "Errou ao criar tabela. " + e.toString());
            return false;
        }
        return true;
    }


    /**
     * Returns the new row ID from SQLiteDatabase.insert, or -1 when the insert fails. The ID
     * column is filled by SQLite, so colunas lists only the other columns.
     */
    public long inserirLinha(String nomeDaTabela, Coluna[] colunas) {
        ContentValues valores = new ContentValues();

        for (int i = 0; i < colunas.length; i++) {

            // Numeric parses throw NumberFormatException for text that is not a number, and it is
            // not caught here; Boolean.parseBoolean never throws and gives true only for the text
            // true in any letter case.
            switch (colunas[i].getTipoDeCampo()) {
                case BOOLEAN:
                    valores.put(colunas[i].getNome(), Boolean.parseBoolean(colunas[i].getValor()));
                    break;
                case TINY_INT:
                    valores.put(colunas[i].getNome(), Byte.parseByte(colunas[i].getValor()));
                    break;
                case SMALL_INT:
                    valores.put(colunas[i].getNome(), Short.parseShort(colunas[i].getValor()));
                    break;
                case MEDIUM_INT:
                    valores.put(colunas[i].getNome(), Integer.parseInt(colunas[i].getValor()));
                    break;
                case BIG_INT:
                    valores.put(colunas[i].getNome(), Long.parseLong(colunas[i].getValor()));
                    break;
                case UNSIGNED_BIG_INT:
                    // Parsed as a signed long, so values above Long.MAX_VALUE,
                    // 9223372036854775807, throw.
                    valores.put(colunas[i].getNome(), Long.parseLong(colunas[i].getValor()));
                    break;
                case FLOAT:
                    valores.put(colunas[i].getNome(), Float.parseFloat(colunas[i].getValor()));
                    break;
                case DOUBLE:
                    valores.put(colunas[i].getNome(), Double.parseDouble(colunas[i].getValor()));
                    break;
                case STRING:
                    valores.put(colunas[i].getNome(), colunas[i].getValor());
                    break;
                case DATE:
                    valores.put(colunas[i].getNome(), colunas[i].getValor());
                    break;
                case DATE_TIME:
                	valores.put(colunas[i].getNome(), colunas[i].getValor());
                	break;
                case BLOB:
                    // Put as a String, so SQLite keeps the text rather than a byte array.
                    valores.put(colunas[i].getNome(), colunas[i].getValor());
                    break;
            }
        }

        return dataBase.insert(nomeDaTabela, null, valores);
    }


    /**
     * Returns the number of rows changed. The WHERE clause comes from getNomesValores and
     * getValores: every conditional column must match.
     */
    public long atualizarLinha(String nomeDaTabela, Coluna[] colunas, Coluna[] colunasCondicionais) {
        ContentValues valores = new ContentValues();

        for (int i = 0; i < colunas.length; i++) {

            switch (colunas[i].getTipoDeCampo()) {
                case BOOLEAN:
                    valores.put(colunas[i].getNome(), Boolean.parseBoolean(colunas[i].getValor()));
                    break;
                case TINY_INT:
                    valores.put(colunas[i].getNome(), Byte.parseByte(colunas[i].getValor()));
                    break;
                case SMALL_INT:
                    valores.put(colunas[i].getNome(), Short.parseShort(colunas[i].getValor()));
                    break;
                case MEDIUM_INT:
                    valores.put(colunas[i].getNome(), Integer.parseInt(colunas[i].getValor()));
                    break;
                case BIG_INT:
                    valores.put(colunas[i].getNome(), Long.parseLong(colunas[i].getValor()));
                    break;
                case UNSIGNED_BIG_INT:
                    valores.put(colunas[i].getNome(), Long.parseLong(colunas[i].getValor()));
                    break;
                case FLOAT:
                    valores.put(colunas[i].getNome(), Float.parseFloat(colunas[i].getValor()));
                    break;
                case DOUBLE:
                    valores.put(colunas[i].getNome(), Double.parseDouble(colunas[i].getValor()));
                    break;
                case STRING:
                    valores.put(colunas[i].getNome(), colunas[i].getValor());
                    break;
                case DATE:
                    valores.put(colunas[i].getNome(), colunas[i].getValor());
                    break;
                case DATE_TIME:
                    valores.put(colunas[i].getNome(), colunas[i].getValor());
                    break;
                case BLOB:
                    valores.put(colunas[i].getNome(), colunas[i].getValor());
                    break;
            }
        }

        // update returns an int, widened here to long. The condition values are bound as strings
        // exactly as getValor returns them, with no conversion by TipoDeCampo.
        return dataBase.update(nomeDaTabela, valores, getNomesValores(colunasCondicionais), getValores(colunasCondicionais));
    }


    /**
     * An ID of zero or below names no row, so nothing is deleted.
     */
    public int deletarLinha(String nomeDaTabela, int id) {

        if (id <= 0) {
            return 0;
        }

        // The int ID is concatenated into the clause, so no argument array is needed.
        return dataBase.delete(nomeDaTabela, "ID=" + id, null);
    }


    /**
     * Deletes the rows matching all conditions and returns how many were removed.
     */
    public int deletarLinha(String nomeDaTabela, Coluna[] colunasCondicionais) {
        return dataBase.delete(nomeDaTabela, getNomesValores(colunasCondicionais), getValores(colunasCondicionais));
    }


    public int deletarTodasLinhas(String nomeDaTabela) {
        // The where clause 1 matches every row and makes delete report the count of rows removed.
        return dataBase.delete(nomeDaTabela, "1", null);
    }


    /**
     * Fills colunas from the first matching row only, and leaves them unchanged when nothing
     * matches. Cursor column index i lines up with colunas[i] because getNomes keeps the same
     * order. The cursor is closed before returning.
     */
    public void getLinha(String nomeDaTabela, Coluna[] colunas, Coluna[] colunasCondicionais) {
        // Only the columns named in colunas are selected, in array order. No ORDER BY is given, so
        // which matching row comes first is up to SQLite.
        Cursor dados = dataBase.query(nomeDaTabela, getNomes(colunas), getNomesValores(colunasCondicionais), getValores(colunasCondicionais), null, null, null);

        if (dados.getCount() > 0) {
            for (int i = 0; i < colunas.length; i++) {
                colunas[i].limparTodosValores();
            }

            dados.moveToFirst();
            for (int i = 0; i < colunas.length; i++) {
                switch (colunas[i].getTipoDeCampo()) {
                    case BOOLEAN:
                        // Stored as 1 or 0, read back as the "true" or "false" that inserirLinha parses.
                        colunas[i].setValor(dados.isNull(i) ? null : String.valueOf(dados.getInt(i) != 0));
                        break;
                    // TINY_INT is read with getShort; its decimal text parses back with
                    // Byte.parseByte only while it lies in -128 to 127. Only BOOLEAN checks for
                    // SQL NULL; the numeric and text reads here do not.
                    case TINY_INT:
                        colunas[i].setValor(String.valueOf(dados.getShort(i)));
                        break;
                    case SMALL_INT:
                        colunas[i].setValor(String.valueOf(dados.getShort(i)));
                        break;
                    case MEDIUM_INT:
                        colunas[i].setValor(String.valueOf(dados.getInt(i)));
                        break;
                    case BIG_INT:
                        colunas[i].setValor(String.valueOf(dados.getLong(i)));
                        break;
                    case UNSIGNED_BIG_INT:
                        colunas[i].setValor(String.valueOf(dados.getLong(i)));
                        break;
                    case FLOAT:
                        // String.valueOf keeps the Java text form, for 1.5 the string 1.5, which
                        // the Float and Double parses accept again.
                        colunas[i].setValor(String.valueOf(dados.getFloat(i)));
                        break;
                    case DOUBLE:
                        colunas[i].setValor(String.valueOf(dados.getDouble(i)));
                        break;
                    case STRING:
                        colunas[i].setValor(dados.getString(i));
                        break;
                    case DATE:
                        colunas[i].setValor(dados.getString(i));
                        break;
                    case DATE_TIME:
                        colunas[i].setValor(dados.getString(i));
                        break;
                    case BLOB:
                        // The value was stored from its string, so it is read back as one.
                        colunas[i].setValor(dados.getString(i));
                        break;
                }
            }
            dados.close();
            return;
        }
        dados.close();
    }


    /**
     * Loads a cursor over the whole table just to count the rows, and closes it.
     */
    public long getQtdLinhas(String nomeDaTabela) {
        Cursor dados = dataBase.query(nomeDaTabela, null, null, null, null, null, null);
        long qtdLinhas = dados.getCount();
        dados.close();
        return qtdLinhas;
    }


    /**
     * Returns a cursor over all rows and columns, which the caller must close, or null after
     * logging when the query fails, such as for an unknown table.
     */
    public Cursor getTabela(String nomeDaTabela) {
        Cursor dados = null;
        try {
            dados = dataBase.query(nomeDaTabela, null, null, null, null, null, null);
        } catch (SQLException e) {
            Log.e("BancoDeDados", "Erro ao obter dados. " + e.toString());
        }
        return dados;
    }

    /**
     * The instance has no way to reopen dataBase, so it cannot be used after this call.
     */
    public void fecharBancoDeDados() {
        dataBase.close();
    }

    /**
     * Every column becomes a condition with its own placeholder, joined with AND. For the columns
     * A and B the result is "A=? AND B=?".
     */
    private String getNomesValores(Coluna[] colunas) {
        // An empty array gives the empty string.
        String nomesValores = "";

        for (int i = 0; i < colunas.length; i++) {
            nomesValores += colunas[i].getNome() + "=?";

            if (i != colunas.length - 1) {
                nomesValores += " AND ";
            }
        }

        return nomesValores;
    }

    /**
     * Returns each column's value, in the order of the placeholders built by getNomesValores. An
     * empty array gives null.
     */
    private String[] getValores(Coluna[] colunas) {
        if (colunas.length == 0) {
            return null;
        }

        String[] valores = new String[colunas.length];
        for (int i = 0; i < colunas.length; i++) {
            valores[i] = colunas[i].getValor();
        }
        return valores;
    }

    /**
     * Column names for the query projection, in the same order as colunas.
     */
    private String[] getNomes(Coluna[] colunas) {
        String[] nomesValores = new String[colunas.length];

        for (int i = 0; i < colunas.length; i++) {
            nomesValores[i] = colunas[i].getNome();
        }

        return nomesValores;
    }
}
