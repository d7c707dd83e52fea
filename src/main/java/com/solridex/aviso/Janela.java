package com.solridex.aviso;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.solridex.grafico.Desalocavel;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemBitmap;
import com.solridex.grafico.imagem.ImagemDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Exibe um aviso em uma pop up.
 */
public class Janela implements Desalocavel {
	private AlertDialog.Builder janela;
	private List<Drawable> listaDrawables;
	private List<Bitmap> listaBitmaps;
	private Context context;
	
	/**
	 * Criar uma janela.
	 * 
	 * @param context Contexto da activity da UI.
	 */
	public Janela(Context context){
		this.context = context;
		// The cast requires context to be an Activity, because mostrar needs runOnUiThread. Any
		// other Context throws ClassCastException here.
		this.janela = new AlertDialog.Builder((Activity)context);
		// A non-empty placeholder title is always set. The constructors that take a title replace
		// it right after.
		this.janela.setTitle(" ");
		this.listaBitmaps = new ArrayList<Bitmap>();
		this.listaDrawables = new ArrayList<Drawable>();
	}
	
	/**
	 * Criar uma janela com título.
	 * 
	 * @param context Contexto da activity da UI.
	 * @param titulo  O título. 
	 */
	public Janela(Context context,String titulo){
		this(context);
		this.janela.setTitle(titulo);
	}
	
	/**
	 * Criar uma janela com título.
	 * 
	 * @param context Contexto da activity da UI.
	 * @param idTitulo  O id da String que contenha o título. 
	 */
	public Janela(Context context,int idTitulo){
		this(context);
		this.janela.setTitle(idTitulo);
	}

	/**
	 * Criar uma janela com título e mensagem.
	 * 
	 * @param context Contexto da activity da UI.
	 * @param titulo  O título. 
     * @param mensagem A mensagem.
	 */
	public Janela(Context context,String titulo,String mensagem){
		this(context,titulo);
		this.janela.setMessage(mensagem);
	}
	
	/**
	 * Criar uma janela com título e mensagem.
	 * 
	 * @param context Contexto da activity da UI.
	 * @param idTitulo  O id da String do título. 
     * @param idMensagem O id da String da mensagem.
	 */
	public Janela(Context context,int idTitulo,int idMensagem){
		this(context,idTitulo);
		this.janela.setMessage(idMensagem);
	}
	
	/**
	 * Definir o título da janela.
	 * 
	 * @param titulo O título.
	 */
	public void setTitulo(String titulo){
		this.janela.setTitle(titulo);
	}
	
	/**
	 * Definir o título da janela.
	 * 
	 * @param idTitulo O id da String do título.
	 */
	public void setTitulo(int idTitulo){
		this.janela.setTitle(idTitulo);
	}
	
	/**
	 * Definir a mensagem da janela.
	 * 
	 * @param idMensagem O id da String da mensagem.
	 */
	public void setMensagem(int idMensagem){
		this.janela.setMessage(idMensagem);
	}
	
	/**
	 * Definir a mensagem da janela.
	 * 
	 * @param mensagem A mensagem.
	 */
	public void setMensagem(String mensagem){
		this.janela.setMessage(mensagem);
	}
	
	/**
	 * Definir o Icon da janela.
	 * 
	 * @param idIcon O id do ícone a ser utilizado.
	 * Os Ícones custumizados ficam dentro de /res/drawable.
	 */
	public void setIcone(int idIcon){
		this.janela.setIcon(idIcon);
	}

	/**
	 * Caso seja desejado carregar um ícone não customizado, na amostragem do ícone pela janela.
	 * Logo sera necessário carrega-lo atraves de drawable ou bitmap, dessa maneira deve-se passar
	 * essa drawable atraves desse método.
	 * 
	 * @param icone drawable carregada de arquivo (bitmap).
	 */
	public void setIcone(Drawable icone){
		this.janela.setIcon(icone);
		// The drawable is kept so desalocar can recycle the bitmap behind it. The caller must not
		// use it again after desalocar.
		this.listaDrawables.add(icone);
	}
	
	/**
	 * Caso seja desejado carregar um ícone não customizado, na amostragem do ícone pela janela.
	 * Logo sera necessário carrega-lo atraves de drawable ou bitmap, dessa maneira deve-se passar
	 * esse bitmap atraves desse método.
	 * 
	 * @param icone bitmap carregado de arquivo.
	 */
	public void setIcone(Bitmap icone){
		this.janela.setIcon(new BitmapDrawable(context.getResources(),icone));
		// The bitmap, not the wrapper drawable, is kept. desalocar recycles it, so it becomes
		// unusable after that call.
		this.listaBitmaps.add(icone);
	}
	
	/**
	 * Transforma uma <code>Imagem</code> em uma drawable para colocar como ícone da janela.
	 * 
	 * @param icone O ícone a ser mostrado como icone na janela.
	 */
	public void setIcone(Imagem icone){
		// Any other Imagem subtype falls through both branches and leaves the icon unchanged.
		if(icone instanceof ImagemDrawable){
			this.janela.setIcon(((ImagemDrawable)icone).getImagem());
			this.listaDrawables.add(((ImagemDrawable)icone).getImagem());
		}else if(icone instanceof ImagemBitmap){
			this.janela.setIcon(new BitmapDrawable(context.getResources(),((ImagemBitmap)icone).getImagem()));
			this.listaBitmaps.add(((ImagemBitmap)icone).getImagem());
		}
	}

	/**
	 * Inverte a cor de fundo.
	 */
	public void inverterCorDeFundo(){
		this.janela.setInverseBackgroundForced(true);
	}
	
	/**
	 * Cria um botão neutro juntamente com um escutador.
	 * 
	 * @param rotulo O rotulo desse botão.
	 * @param listenerBotaoNeutro escutador desse botão, para movimentar a tela para outra tela e etc.
	 */
	public void setBotaoNeutro(String rotulo,DialogInterface.OnClickListener listenerBotaoNeutro){
		this.janela.setNeutralButton(rotulo, listenerBotaoNeutro);
	}
	
	/**
	 * Cria um botão neutro juntamente com um escutador.
	 * 
	 * @param idRotulo O id da <abbr title='Strings seram carregadas de um arquivo resources, localizado
	 * no caminho: res/values/'>String</abbr> do rotulo desse botão.
	 * @param listenerBotaoNeutro escutador desse botão, para movimentar a tela para outra tela e etc.
	 */
	public void setBotaoNeutro(int idRotulo,DialogInterface.OnClickListener listenerBotaoNeutro){
		this.janela.setNeutralButton(idRotulo, listenerBotaoNeutro);
	}
	
	/**
	 * Cria um botão negativo juntamente com um escutador.
	 * 
	 * @param idRotulo O id da <abbr title='Strings seram carregadas de um arquivo resources, localizado
	 * no caminho: res/values/'>String</abbr> do rotulo desse botão.
	 * @param listenerBotaoNegativo escutador desse botão, para movimentar a tela para outra tela e etc.
	 */
	public void setBotaoNegativo(int idRotulo,DialogInterface.OnClickListener listenerBotaoNegativo){
		this.janela.setNegativeButton(idRotulo, listenerBotaoNegativo);
	}
	
	/**
	 * Cria um botão positivo juntamente com um escutador.
	 * 
	 * @param idRotulo O id da <abbr title='Strings seram carregadas de um arquivo resources, localizado
	 * no caminho: res/values/'>String</abbr> do rotulo desse botão.
	 * @param listenerBotaoPositivo escutador desse botão, para movimentar a tela para outra tela e etc.
	 */
	public void setBotaoPositivo(int idRotulo,DialogInterface.OnClickListener listenerBotaoPositivo){
		this.janela.setPositiveButton(idRotulo, listenerBotaoPositivo);
	}
	
	/**
	 * Mostra a janela.
	 * 
	 * <b>Obs.: A janela é mostrada na thread da UI da activity.</b>
	 */
	public void mostrar(){
		((Activity)context).runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Each show() on the builder creates and shows a new dialog, so calling mostrar
				// twice opens two windows. The call goes through runOnUiThread, so mostrar can be
				// called from any thread.
				Janela.this.janela.show();
			}
		});
	}

	@Override
	public void desalocar() {
		// After this call, mostrar and every setter throw NullPointerException. A mostrar Runnable
		// still queued on the UI thread will also find janela null when it runs.
		context = null;
		this.janela = null;
		for(Bitmap bitmap: this.listaBitmaps){
			try{
				// Null entries in the list are skipped through the caught NullPointerException.
				bitmap.recycle();
			}catch(NullPointerException npe){
				continue;
			}
		}
		this.listaBitmaps.clear();
		// The lists become null, so desalocar can run only once; a second call throws
		// NullPointerException.
		this.listaBitmaps = null;
		for(Drawable drawable: this.listaDrawables){
			try{
				// The callback is cleared first so a view still holding the drawable lets go of
				// it. Only a BitmapDrawable has a bitmap to recycle; other types throw
				// ClassCastException and are skipped.
				drawable.setCallback(null);
				((BitmapDrawable)drawable).getBitmap().recycle();
			}catch(NullPointerException | ClassCastException npe){
				continue;
			}
		}
		this.listaDrawables.clear();
		this.listaDrawables = null;
	}
}
