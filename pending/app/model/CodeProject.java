// Placeholder while app/model/CodeProject.java is on not-yet-built.txt; removed when that file is built.
package app.model;

public final class CodeProject {
}
