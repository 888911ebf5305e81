/*
 * Wraps one Java annotation instance so it can be passed where an AnnotationElement is expected.
 */
package app.annotation;

import app.model.AnnotationElement;

import java.lang.annotation.Annotation;

public final class AnnotationHolder implements AnnotationElement {
	public final Annotation annotation;
	
	public AnnotationHolder(Annotation annotation) {
		this.annotation = annotation;
	}
}
