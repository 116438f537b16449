/*
 * Runs process definitions written as XML strings whose actions, First and Second, put their names
 * into the shared queue steps. A run goes through a registered ProcessEngine or a ProcessInstance
 * handed to ThreadPoolManager, so the actions run on other threads and the tests poll the queue
 * with timeouts. A poll that times out with null proves that nothing more happened. steps is
 * static and shared, so every test clears it before starting a run. addProcessDef with true lets
 * the first test read the definition back from the store; the other tests pass false and read it
 * with getProcessDef.
 */
package com.bralalio.ro.service.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.service.ServiceEngineStart;
import com.bralalio.ro.service.concurrent.ThreadPoolManager;
import com.bralalio.ro.service.process.def.ProcessDef;
import com.bralalio.ro.service.process.def.ProcessDefManager;
import com.bralalio.ro.service.process.engine.ProcessEngine;
import com.bralalio.ro.service.process.engine.ProcessEngineManager;
import com.bralalio.ro.service.process.instance.ProcessInstance;
import com.bralalio.ro.test.MariaDb;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class ProcessEngineTest {

    /**
     * A blocking queue is used so that poll can wait for actions that run on pool threads.
     */
    static LinkedBlockingQueue steps = new LinkedBlockingQueue();

    public static class First implements IAction {
        public Object handle(Object obj) {
            steps.add("first");
            return null;
        }
    }

    public static class Second implements IAction {
        public Object handle(Object obj) {
            steps.add("second");
            return null;
        }
    }

    /** start, first, [wait,] second, end; first links to the task node when withTask is set. */
    private static String definition(String processId, boolean withTask) {
        // Elements name their links, and the top-level link elements name the targets. Without the
        // task, the run is start, first, second, end, and the wait task is never reached; with it,
        // first leads to wait before second.
        return "<process processId='" + processId + "' processName='Two steps' processAuthor='test'"
                + " processCreateTime='2024-05-06 07:08:09'>"
                + "<start name='start'><link name='toFirst'/></start>"
                + "<node name='first'><action name='firstAction'/><link name='" + (withTask ? "toWait" : "toSecond") + "'/></node>"
                + "<task name='wait'><link name='toSecond'/></task>"
                + "<node name='second'><action name='secondAction'/><link name='toEnd'/></node>"
                + "<end name='end'/>"
                + "<link name='toFirst'><to name='first'/></link><link name='toWait'><to name='wait'/></link>"
                + "<link name='toSecond'><to name='second'/></link><link name='toEnd'><to name='end'/></link>"
                + "<action name='firstAction'><class name='" + First.class.getName() + "'/></action>"
                + "<action name='secondAction'><class name='" + Second.class.getName() + "'/></action>"
                + "</process>";
    }

    @BeforeClass
    public static void start() throws Exception {
        // The database is started before the engine because the first test stores and reads
        // definitions.
        MariaDb.start();
        ServiceEngineStart.start();
    }

    @Test
    public void storedDefinitionRunsItsNodesToTheEnd() throws Exception {
        try {
            // A definition left behind by an earlier run is removed; when none is stored, the
            // delete throws and the test goes on.
            ProcessDefManager.deleteProcessDef("test-process");
        } catch (RuntimeException notStoredYet) {
        }
        ProcessDefManager.addProcessDef(definition("test-process", false), true);
        ProcessDef stored = ProcessDefManager.getProcessDefFromStore("test-process");
        assertEquals("Two steps", stored.getProcessName());
        // The stored content keeps the XML root, so its processId attribute can be read back.
        assertEquals("test-process", stored.getProcessContent().attributeValue("processId"));

        steps.clear();
        ProcessEngineManager.registorProcessEngine(new ProcessEngine("testEngine"));
        ProcessEngineManager.getProcessEngine("testEngine").runProcess("test-process");
        // Each action must appear within 5 s, first before second.
        assertEquals("first", steps.poll(5, TimeUnit.SECONDS));
        assertEquals("second", steps.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void taskNodeWaitsForSignal() throws Exception {
        ProcessDefManager.addProcessDef(definition("test-task", true), false);
        steps.clear();
        ProcessInstance instance = new ProcessInstance();
        instance.setDef(ProcessDefManager.getProcessDef("test-task"));
        // The instance runs on a pool thread, leaving the test thread free to signal it.
        ThreadPoolManager.execute(instance);
        assertEquals("first", steps.poll(5, TimeUnit.SECONDS));
        // 1.5 s with no second step shows that the task node holds the run.
        assertEquals(null, steps.poll(1500, TimeUnit.MILLISECONDS));
        // The signal lets the instance go on from the task to second.
        instance.signal();
        assertEquals("second", steps.poll(5, TimeUnit.SECONDS));
        // Nothing runs after second.
        assertTrue(steps.isEmpty());
    }

    @Test
    public void forkedBranchesMeetAtTheJoinAndGoOnOnce() throws Exception {
        // Both branches a and b run firstAction, so "first" is expected twice; the join must pass
        // on only once.
        ProcessDefManager.addProcessDef("<process processId='test-fork' processName='Fork' processAuthor='test'"
                + " processCreateTime='2024-05-06 07:08:09'>"
                + "<start name='start'><link name='toFork'/></start>"
                + "<fork name='fork'><link name='toA'/><link name='toB'/></fork>"
                + "<node name='a'><action name='firstAction'/><link name='toJoin'/></node>"
                + "<node name='b'><action name='firstAction'/><link name='toJoin'/></node>"
                + "<join name='join'><link name='toSecond'/></join>"
                + "<node name='second'><action name='secondAction'/><link name='toEnd'/></node>"
                + "<end name='end'/>"
                + "<link name='toFork'><to name='fork'/></link><link name='toA'><to name='a'/></link>"
                + "<link name='toB'><to name='b'/></link><link name='toJoin'><to name='join'/></link>"
                + "<link name='toSecond'><to name='second'/></link><link name='toEnd'><to name='end'/></link>"
                + "<action name='firstAction'><class name='" + First.class.getName() + "'/></action>"
                + "<action name='secondAction'><class name='" + Second.class.getName() + "'/></action>"
                + "</process>", false);
        steps.clear();
        ProcessInstance instance = new ProcessInstance();
        instance.setDef(ProcessDefManager.getProcessDef("test-fork"));
        ThreadPoolManager.execute(instance);
        assertEquals("first", steps.poll(5, TimeUnit.SECONDS));
        assertEquals("first", steps.poll(5, TimeUnit.SECONDS));
        assertEquals("second", steps.poll(5, TimeUnit.SECONDS));
        // A second "second" would mean the join let each branch through.
        assertEquals(null, steps.poll(1500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void decisionWithoutAMatchingConditionTakesItsFirstLink() throws Exception {
        // The only link of the decision has a condition that nothing matches, yet the run must
        // still take it.
        ProcessDefManager.addProcessDef("<process processId='test-decision' processName='Decision' processAuthor='test'"
                + " processCreateTime='2024-05-06 07:08:09'>"
                + "<start name='start'><link name='toChoose'/></start>"
                + "<decision name='choose'><link name='toSecond'/></decision>"
                + "<node name='second'><action name='secondAction'/><link name='toEnd'/></node>"
                + "<end name='end'/>"
                + "<link name='toChoose'><to name='choose'/></link>"
                + "<link name='toSecond'><to name='second'/><condition>other condition</condition></link><link name='toEnd'><to name='end'/></link>"
                + "<action name='secondAction'><class name='" + Second.class.getName() + "'/></action>"
                + "</process>", false);
        ProcessDef def = ProcessDefManager.getProcessDef("test-decision");
        // a name that no element has is no node, not the last element read
        assertNull(def.getNodeByName("missing"));
        steps.clear();
        ProcessInstance instance = new ProcessInstance();
        instance.setDef(def);
        ThreadPoolManager.execute(instance);
        // second runs, so the first link was taken.
        assertEquals("second", steps.poll(5, TimeUnit.SECONDS));
    }
}
