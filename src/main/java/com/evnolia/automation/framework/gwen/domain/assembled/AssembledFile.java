package com.evnolia.automation.framework.gwen.domain.assembled;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions assembled from one file. The error flag is set when any of them is in error.
 */
public class AssembledFile {
	private String name;
	private boolean error = false;
	private List<AssembledAction> assembledActions = new ArrayList<AssembledAction>();

	public AssembledFile(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public List<AssembledAction> getAssembledActions() {
		return assembledActions;
	}
}
