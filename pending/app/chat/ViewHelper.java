// Placeholder while app/chat/ViewHelper.java is on not-yet-built.txt (its card and link-scanner parts
// reach library internals); removed when that file is built. saveCodeProject does what that file's does.
package app.chat;

import app.model.CodeProject;
import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class ViewHelper {
    public static void saveCodeProject(CodeProject project) {
        List<CodeProject> stored = Paper.book().read("code_projects__db", new ArrayList<CodeProject>());
        ArrayList<CodeProject> arrayList = new ArrayList<>(stored);
        int i = 0;
        while (i < arrayList.size() && !arrayList.get(i).id.equals(project.id)) i++;
        if (i < arrayList.size()) {
            arrayList.set(i, CodeProject.copy(project, null, System.currentTimeMillis(), 23));
        } else {
            arrayList.add(project);
        }
        Paper.book().write("code_projects__db", arrayList);
    }
}
