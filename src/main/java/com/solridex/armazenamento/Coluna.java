package com.solridex.armazenamento;

/**
 * The Class Coluna.
 */
public class Coluna {

	/* Atributos */

	/**
	 * The nome.
	 */
	private String nome;

	/**
	 * The tipo de campo.
	 */
	private BancoDeDados.TipoDeCampo tipoDeCampo;

	/**
	 * The atributo.
	 */
	private String atributo;

	/**
	 * The tipo.
	 */
	private String tipo;

	/**
	 * The tipo de atributo.
	 */
	private BancoDeDados.TipoDeAtributo tipoDeAtributo;

	/**
	 * The valor.
	 */
	private String valor;

	/* Construtores */

	/**
	 * Constroi uma nova coluna
	 * 
	 * @param nome
	 *            the nome
	 * @param tipoDeCampo
	 *            the tipo de campo
	 */
	public Coluna(String nome, BancoDeDados.TipoDeCampo tipoDeCampo) {
		// Builds the SQL column definition pieces: tipo is the SQL type keyword and atributo the
		// constraint suffix; both are only ever read here, never re-derived from the enums later.
		this.nome = nome;
		this.tipoDeCampo = tipoDeCampo;
		// Starts empty so callers can always concatenate nome + " " + tipo + atributo without a
		// null check when no attribute constructor was used.
		atributo = "";

		// Throws NullPointerException if tipoDeCampo is null, because switching on a null enum
		// fails before any case runs.
		switch (this.tipoDeCampo) {
		case BOOLEAN:
			tipo = "BOOLEAN";
			break;
		case TINY_INT:
			tipo = "TINYINT";
			break;
		case SMALL_INT:
			tipo = "SMALLINT";
			break;
		case MEDIUM_INT:
			tipo = "MEDIUMINT";
			break;
		case BIG_INT:
			tipo = "BIGINT";
			break;
		case UNSIGNED_BIG_INT:
			tipo = "UNSIGNED BIGINT";
			break;
		case FLOAT:
			tipo = "FLOAT";
			break;
		case DOUBLE:
			tipo = "DOUBLE";
			break;
		case STRING:
			tipo = "TEXT";
			break;
		case DATE:
			tipo = "DATE";
			break;
		case DATE_TIME:
			tipo = "DATETIME";
			break;
		case BLOB:
			tipo = "BLOB";
			break;
		// An enum constant not listed above leaves tipo null, so anything building SQL from
		// getTipo() must handle null.
		default:
			tipo = null;
			break;
		}
	}

	/**
	 * Constroi uma nova coluna, informando nome, tipo e valor
	 * 
	 * @param nome
	 *            the nome
	 * @param tipoDeCampo
	 *            the tipo de campo
	 * @param valor
	 *            the valor
	 */
	public Coluna(String nome, BancoDeDados.TipoDeCampo tipoDeCampo,
			String valor) {
		this(nome, tipoDeCampo);
		this.valor = valor;
	}

	/**
	 * Constroi uma nova coluna, informando nome, tipo de campo e atributo
	 * 
	 * @param nome
	 *            the nome
	 * @param tipoDeCampo
	 *            the tipo de campo
	 * @param tipoDeAtributo
	 *            the tipo de atributo
	 */
	public Coluna(String nome, BancoDeDados.TipoDeCampo tipoDeCampo,
			BancoDeDados.TipoDeAtributo tipoDeAtributo) {
		this(nome, tipoDeCampo);
		this.tipoDeAtributo = tipoDeAtributo;

		// A null tipoDeAtributo throws NullPointerException here; use the two-argument constructor
		// for a column with no attribute.
		switch (this.tipoDeAtributo) {
		case NOT_NULL:
			// Each suffix starts with a space so it can be appended directly after the type
			// keyword, e.g. "BIGINT" + " NOT NULL".
			atributo = " NOT NULL";
			break;
		case PRIMARY_KEY_ASC_AUTOINCREMENT:
			atributo = " PRIMARY KEY ASC AUTOINCREMENT";
			break;
		case PRIMARY_KEY_DESC_AUTOINCREMENT:
			atributo = " PRIMARY KEY DESC AUTOINCREMENT";
			break;
		default:	
			atributo = "";
			break;
		}
	}

	/**
	 * Constroi uma nova coluna, informando nome, tipo de campo, atributo e
	 * valor
	 * 
	 * @param nome
	 *            the nome
	 * @param tipoDeCampo
	 *            the tipo de campo
	 * @param tipoDeAtributo
	 *            the tipo de atributo
	 * @param valor
	 *            the valor
	 */
	public Coluna(String nome, BancoDeDados.TipoDeCampo tipoDeCampo,
			BancoDeDados.TipoDeAtributo tipoDeAtributo, String valor) {
		this(nome, tipoDeCampo, tipoDeAtributo);
		this.valor = valor;
	}

	/* Acessadores */

	/**
	 * Gets the nome.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Gets the tipo de campo.
	 */
	public BancoDeDados.TipoDeCampo getTipoDeCampo() {
		return tipoDeCampo;
	}

	/**
	 * Gets the tipo.
	 */
	public String getTipo() {
		return tipo;
	}

	/**
	 * Gets the tipo de atributo.
	 */
	public BancoDeDados.TipoDeAtributo getTipoDeAtributo() {
		return tipoDeAtributo;
	}

	/**
	 * Gets the atributo.
	 */
	public String getAtributo() {
		return atributo;
	}

	/**
	 * Retorna o valor.
	 */
	public String getValor() {
		return valor;
	}

	/**
	 * Modifica o valor.
	 */
	public void setValor(String valor) {
		this.valor = valor;
	}

	/* Metodos */

	/**
	 * Limpa todos os valores.
	 */
	public void limparTodosValores() {
		// Only the value is cleared; name, type and attribute stay, so the column can be reused
		// for another row.
		valor = null;
	}
}
