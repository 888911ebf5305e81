/*
 * Supplies on demand either the HistoryFragment it holds or a ViewModelFactory built around it, as
 * chosen by the kind fixed at construction.
 */
package app.history;

import app.function.Function0;

public final class ProviderFactory implements Function0 {
	public final int kind;
	public final HistoryFragment owner;

	public ProviderFactory(HistoryFragment historyFragment, int i) {
		this.kind = i;
		this.owner = historyFragment;
	}

	@Override // app.function.Function0
	public final Object invoke() {
		// Kind 0 returns the fragment itself; every other kind builds a fresh ViewModelFactory
		// with selector 0 on each call.
		switch (this.kind) {
			case 0:
				return this.owner;
			default:
				HistoryFragment historyFragment = this.owner;
				return new ViewModelFactory(0, historyFragment);
		}
	}
}
