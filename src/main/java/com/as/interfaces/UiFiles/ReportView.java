package com.as.interfaces.UiFiles;

/**
 * A report shown in a TablePanel, as returned by ModuleHandler.createReportView.
 */
public interface ReportView {
}
