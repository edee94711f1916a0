// Builds the QTI item of one multiple choice question and prints it.
// Run: mvn -B -q compile && jshell --class-path target/classes examples/qti-item.jsh
import com.ti.datamodel.asi.v1.IItem;
import com.ti.datamodel.asi.v1.adapter.ims_qti_asi_v1p2.Factory;
import com.ti.eps.content.dataModel.*;
import com.ti.eps.content.dataModel.qti.QTIItemBuilder;
import com.ti.eps.content.dataModel.utilities.GUIDGenerator;

ComponentDataModel question = DataModelFactory.createComponentData("MultipleChoice");
question.setTitle("Capitals");
question.setQuestionText("What is the capital of France?");
question.setAnswers(new java.util.Vector<>(java.util.List.of(new ChoiceAnswer("Lyon", false), new ChoiceAnswer("Paris", true))));
GUIDGenerator.guidify(question);

IItem item = new Factory().createItem();
new QTIItemBuilder().buildItem(question, item);
System.out.println(item);
/exit
