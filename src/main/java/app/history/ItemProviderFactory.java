/*
 * Supplies on demand either the HistoryFragment2 it holds or a ViewModelFactory built around it,
 * as chosen by the kind fixed at construction.
 */
package app.history;

import app.function.Function0;

public final class ItemProviderFactory implements Function0 {
	public final int kind;
	public final HistoryFragment2 owner;

	public ItemProviderFactory(HistoryFragment2 historyFragment2, int i) {
		this.kind = i;
		this.owner = historyFragment2;
	}

	@Override // app.function.Function0
	public final Object invoke() {
		// Kind 0 returns the fragment itself; every other kind builds a fresh ViewModelFactory
		// with selector 1 on each call.
		switch (this.kind) {
			case 0:
				return this.owner;
			default:
				HistoryFragment2 historyFragment2 = this.owner;
				return new ViewModelFactory(1, historyFragment2);
		}
	}
}
