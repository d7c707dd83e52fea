package com.solridex.som;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.solridex.zumbi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SomTest {
	private final Context contexto = RuntimeEnvironment.getApplication();

	@Test
	public void musicaTocaPausaContinuaEParaNoInicio() {
		// ShadowMediaPlayer needs media info for each source; this gives every source a 5000 ms
		// duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		Musica musica = new Musica(contexto, R.raw.musica_menu, "menu");
		musica.iniciar(1f, 1f, true);
		// After starting with the last argument true, the music must report both running and
		// continuous playback.
		assertTrue(musica.isEmExecucao());
		assertTrue(musica.isEmExecucaoContinua());
		musica.pausar();
		assertFalse(musica.isEmExecucao());
		// A paused music is neither running nor stopped: it must report paused, and continuar must
		// bring it back to running.
		assertTrue(musica.isPausada());
		musica.continuar();
		assertTrue(musica.isEmExecucao());
		musica.parar();
		assertFalse(musica.isEmExecucao());
		musica.desalocar();
	}

	@Test
	public void conjuntoDeEfeitosTocaOEfeitoPeloRotulo() {
		ConjuntoDeEfeitosSonoros efeitos = new ConjuntoDeEfeitosSonoros();
		efeitos.add(new EfeitoSonoro(contexto, R.raw.gota, "gota", 1));
		efeitos.add(new EfeitoSonoro(contexto, R.raw.pop, "pop", 1));
		efeitos.executar(contexto, "pop", 1f, 1f, 1f, 0);
		// Each effect has its own SoundPool: pop's pool must have played its resource, while
		// gota's pool has played nothing.
		assertTrue(shadowOf(efeitos.getEfeito("pop").getSoundPool()).wasResourcePlayed(R.raw.pop));
		assertFalse(shadowOf(efeitos.getEfeito("gota").getSoundPool()).wasResourcePlayed(R.raw.gota));
		// Stopping and playing again uses the sample loaded at the start.
		efeitos.parar("pop");
		efeitos.executar(contexto, "pop", 1f, 1f, 1f, 0);
		List<ShadowSoundPool.Playback> toques = shadowOf(efeitos.getEfeito("pop").getSoundPool()).getResourcePlaybacks(R.raw.pop);
		// Both plays must be recorded on pop's pool.
		assertEquals(2, toques.size());
		assertEquals(toques.get(0).soundId, toques.get(1).soundId);
		efeitos.desalocar();
	}
}
