package com.lanvebex.vplm.procQL;

/**
 * Stand-in for the PLM platform's procQL Java invocation base class (not the real platform): the
 * host calls invoke, which runs the subclass's doInvoke.
 */
public abstract class JavaInvocationWrapper {

	public Object[] invoke(String iContext, Object[] iArgs, boolean[] iOccurrence) throws Exception {
		return doInvoke(iContext, iArgs, iOccurrence);
	}

	protected abstract Object[] doInvoke(String iContext, Object[] iArgs, boolean[] iOccurrence) throws Exception;
}
