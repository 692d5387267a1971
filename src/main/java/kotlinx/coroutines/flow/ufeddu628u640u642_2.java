package kotlinx.coroutines.flow;

import app.exposure.LogSender;
import continuation.ResumeHandle;
import producer.ProducerHandle;

/**
 * The suspended state of LogSender.collect: the result it is resumed with (ﺙلﺩج), its label
 * (فمضﺝ; the top bit marks a resumption in progress) and the producer it waits on (ثيغه).
 */
public class ufeddu628u640u642_2 {
    public Object ﺙلﺩج;
    public int فمضﺝ;
    public ProducerHandle ثيغه;
    public final LogSender owner;
    public final ResumeHandle completion;

    public ufeddu628u640u642_2(LogSender owner, ResumeHandle completion) {
        this.owner = owner;
        this.completion = completion;
    }

}
